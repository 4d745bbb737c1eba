/*
 * Shows the user's saved creations in a four-tab pager (cake, card, story, video). A toolbar
 * offers back, share and remove-ads, and the ad area holds either an offline promo or a native
 * banner. Setup reads the "subscribed" preference and the promo flag to pick the visible icons and
 * ad, then builds fresh tab fragments and attaches the pager. Tab taps and swipes both move the
 * pager and repaint the labels, and swipes also record the tab in AdSessionState. Share and back
 * act on the current tab's fragment, while onRestart and onResume react to flags left by a store
 * visit or by AdSessionState.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.veldara.photo.birthday.cake.quotes.frame.editor.R;
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CreationCakeFragment;
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CreationCardFragment;
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CreationStoryFragment;
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CreationVideoFragment;
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel;
import app.nativeads.NativeAdManager;
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper;
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab positions 0 to 3 mean cake, card, story and video. The adapter, the page listener, onClick,
 * shareCurrentCreation and onBackPressed all use that numbering, so reordering tabs means changing
 * each of them together.
 */
public final class MyCreationNewActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * One fragment per tab. setupViewPagerAndAds creates them, and the adapter's instantiateItem
     * then points each field at the instance the pager actually attached, so share and back reach
     * the visible page's fragment.
     */
    public CreationCakeFragment cakeFragment;
    public CreationCardFragment cardFragment;
    public CreationStoryFragment storyFragment;
    public CreationVideoFragment videoFragment;
    /**
     * Set when the store page is opened from the offline ad; checked in onRestart.
     */
    public boolean awaitingStoreReturn;
    /**
     * Raw map from Integer view id to the View found for it, or to null when none was found.
     * findCachedView creates it on first use and adds entries, but never removes them.
     */
    public HashMap viewCache;

    /**
     * Static accessors that read or write one tab fragment field of the given activity. The
     * adapter uses setVideoFragment to fill tab 3.
     */
    public static final CreationCakeFragment getCakeFragment(
            MyCreationNewActivity myCreationNewActivity) {
        return myCreationNewActivity.cakeFragment;
    }

    public static final CreationCardFragment getCardFragment(
            MyCreationNewActivity myCreationNewActivity) {
        return myCreationNewActivity.cardFragment;
    }

    public static final CreationStoryFragment getStoryFragment(
            MyCreationNewActivity myCreationNewActivity) {
        return myCreationNewActivity.storyFragment;
    }

    public static final CreationVideoFragment getVideoFragment(
            MyCreationNewActivity myCreationNewActivity) {
        return myCreationNewActivity.videoFragment;
    }

    public static final void setCakeFragment(MyCreationNewActivity myCreationNewActivity,
                                             CreationCakeFragment creationCakeFragment) {
        myCreationNewActivity.cakeFragment = creationCakeFragment;
    }

    public static final void setCardFragment(MyCreationNewActivity myCreationNewActivity,
                                             CreationCardFragment creationCardFragment) {
        myCreationNewActivity.cardFragment = creationCardFragment;
    }

    public static final void setStoryFragment(MyCreationNewActivity myCreationNewActivity,
                                              CreationStoryFragment creationStoryFragment) {
        myCreationNewActivity.storyFragment = creationStoryFragment;
    }

    public static final void setVideoFragment(MyCreationNewActivity myCreationNewActivity,
                                              CreationVideoFragment creationVideoFragment) {
        myCreationNewActivity.videoFragment = creationVideoFragment;
    }

    public final void initPlaceholder() {
    }

    /**
     * Sets the toolbar icons and ad area from the "subscribed" preference (default false), then
     * creates new tab fragments and attaches the pager. Unsubscribed users get share hidden and
     * remove-ads shown, plus either the promo artwork or, once the promo flag is false, a hidden
     * promo and a banner request. Subscribed users get the promo hidden, share shown and
     * remove-ads hidden.
     */
    public final void setupViewPagerAndAds() {
        PreferenceHelper prefs = PreferenceHelper.PrefsHelper;
        if (!prefs.getBoolean(this, "subscribed", false)) {
            ImageView shareIcon = (ImageView) findCachedView(R.id.share_img);
            if (shareIcon != null) {
                shareIcon.setVisibility(View.GONE);
                ImageView removeAdsIcon = (ImageView) findCachedView(R.id.remove_ads);
                if (removeAdsIcon != null) {
                    removeAdsIcon.setVisibility(View.VISIBLE);
                    // The promo flag defaults to true, so the first runs show the promo. onRestart
                    // writes false after the user visits the store from it, and from then on setup
                    // takes the banner branch.
                    if (prefs.getBoolean(this, "is_offline_ad_show_kriadl", true)) {
                        // Glide loads the promo artwork into the promo's image view. The
                        // root_offline_ad container keeps its layout visibility in this branch.
                        Glide.with(this).load(R.drawable.ic_kriadle)
                                .into((ImageView) findCachedView(R.id.imageView13));
                    } else {
                        ConstraintLayout offlineAd = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
                        if (offlineAd != null) {
                            offlineAd.setVisibility(View.GONE);
                        }
                        // The banner replaces the promo for unsubscribed users once the promo flag
                        // is false.
                        showBannerAd();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            // Subscribed users see neither the promo nor a banner, since showBannerAd is not
            // reached on this branch.
            ConstraintLayout offlineAd = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
            if (offlineAd != null) {
                offlineAd.setVisibility(View.GONE);
            }
            ImageView shareIcon = (ImageView) findCachedView(R.id.share_img);
            if (shareIcon != null) {
                shareIcon.setVisibility(View.VISIBLE);
                ImageView removeAdsIcon = (ImageView) findCachedView(R.id.remove_ads);
                if (removeAdsIcon != null) {
                    removeAdsIcon.setVisibility(View.GONE);
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        }
        // Fresh fragments replace any held from an earlier call. The pager adapter below hands out
        // these same objects, or the tabs the fragment manager restored after a recreation, and
        // keeps each field on the instance its tab shows.
        this.cakeFragment = new CreationCakeFragment();
        this.cardFragment = new CreationCardFragment();
        this.storyFragment = new CreationStoryFragment();
        this.videoFragment = new CreationVideoFragment();
        // The same pager id is looked up several times below. findCachedView answers the repeat
        // lookups from its map, so they cost no extra tree search.
        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
        if (viewPager != null) {
            // FragmentPagerAdapter keeps a created page's fragment in the fragment manager and
            // detaches only its view when the page goes off screen. The tab fragments therefore
            // keep their state while the user switches tabs.
            viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager()));
            ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewpager);
            if (viewPager2 != null) {
                // The page listener is added only after this call, so this initial selection
                // neither records a tab in AdSessionState nor recolors the labels.
                viewPager2.setCurrentItem(0);
                ViewPager viewPager3 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager3 != null) {
                    // Keeps AdSessionState's current tab and the label colors in step with swipes
                    // and with programmatic page changes alike.
                    viewPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Recorded before any recoloring, for every reported position.
                            AdSessionState.INSTANCE.setCurrentTab(position);
                            // The selected tab's label turns dark pink and the other three turn
                            // black. For example, position 2 paints txtStory pink and txtCard,
                            // txtVideo and txtCake black. A position outside 0 to 3 records the
                            // tab but changes no color.
                            if (position != 0) {
                                if (position != 1) {
                                    if (position != 2) {
                                        if (position == 3) {
                                            // Position 3 highlights the video label.
                                            TextView videoLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                            if (videoLabel == null) {
                                                throw new NullPointerException();
                                            }
                                            videoLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                            TextView cardLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                            if (cardLabel == null) {
                                                throw new NullPointerException();
                                            }
                                            cardLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                            TextView cakeLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                            if (cakeLabel == null) {
                                                throw new NullPointerException();
                                            }
                                            cakeLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                            TextView storyLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                            if (storyLabel == null) {
                                                throw new NullPointerException();
                                            }
                                            storyLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        // Position 2 highlights the story label.
                                        TextView storyLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                        if (storyLabel == null) {
                                            throw new NullPointerException();
                                        }
                                        storyLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                        TextView cardLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                        if (cardLabel == null) {
                                            throw new NullPointerException();
                                        }
                                        cardLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        TextView videoLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                        if (videoLabel == null) {
                                            throw new NullPointerException();
                                        }
                                        videoLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        TextView cakeLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                        if (cakeLabel == null) {
                                            throw new NullPointerException();
                                        }
                                        cakeLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    }
                                } else {
                                    // Position 1 highlights the card label.
                                    TextView cardLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                    if (cardLabel == null) {
                                        throw new NullPointerException();
                                    }
                                    cardLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                    TextView cakeLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                    if (cakeLabel == null) {
                                        throw new NullPointerException();
                                    }
                                    cakeLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    TextView videoLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                    if (videoLabel == null) {
                                        throw new NullPointerException();
                                    }
                                    videoLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    TextView storyLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                    if (storyLabel == null) {
                                        throw new NullPointerException();
                                    }
                                    storyLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                }
                            } else {
                                // Position 0 highlights the cake label.
                                TextView cakeLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                if (cakeLabel == null) {
                                    throw new NullPointerException();
                                }
                                cakeLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                TextView cardLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                if (cardLabel == null) {
                                    throw new NullPointerException();
                                }
                                cardLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                TextView videoLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                if (videoLabel == null) {
                                    throw new NullPointerException();
                                }
                                videoLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                TextView storyLabel = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                if (storyLabel == null) {
                                    throw new NullPointerException();
                                }
                                storyLabel.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                            }
                        }
                    });
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Sets awaitingStoreReturn before the launch, so onRestart can retire the offline promo when
     * the user comes back. The flag stays set even when the launch throws and the exception is
     * caught below.
     */
    public final void openStoreListing() {
        try {
            awaitingStoreReturn = true;
            // A VIEW intent on the listing page. A failure such as no app handling the link is
            // only printed, and the screen stays as it is.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=PROMOTED_APP_PACKAGE_ID")), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares from the tab now showing. If that tab's fragment exists and its image list is
     * non-empty, the list goes to shareImages. A null fragment, a null list or an empty list falls
     * back to shareText. For example, with three images on the card tab, position 1 matches and
     * shareImages receives that list of three. A position outside 0 to 3 shares nothing.
     */
    public final void shareCurrentCreation() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
        if (viewPager != null) {
            // Each position is tested in turn, from 0 up, reading the pager's current item again
            // for each test.
            if (viewPager.getCurrentItem() == 0) {
                CreationCakeFragment creationCakeFragment = this.cakeFragment;
                if (creationCakeFragment != null) {
                    if (creationCakeFragment != null) {
                        if (creationCakeFragment.getImageList() != null) {
                            CreationCakeFragment creationCakeFragment2 = this.cakeFragment;
                            if (creationCakeFragment2 != null) {
                                ArrayList<PhotoModel> images = creationCakeFragment2.getImageList();
                                if (images != null) {
                                    // A list of size 0 drops out of this block to the text share
                                    // below.
                                    if (images.size() > 0) {
                                        CreationCakeFragment creationCakeFragment3 = this.cakeFragment;
                                        if (creationCakeFragment3 != null) {
                                            shareImages(creationCakeFragment3.getImageList());
                                            return;
                                        } else {
                                            throw new NullPointerException();
                                        }
                                    }
                                } else {
                                    throw new NullPointerException();
                                }
                            } else {
                                throw new NullPointerException();
                            }
                        }
                    } else {
                        throw new NullPointerException();
                    }
                }
                // Reached when the cake fragment is missing, has no list, or has an empty list.
                shareText();
            } else {
                ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager2 != null) {
                    // Card tab, handled the same way as the cake tab.
                    if (viewPager2.getCurrentItem() == 1) {
                        CreationCardFragment creationCardFragment = this.cardFragment;
                        if (creationCardFragment != null) {
                            if (creationCardFragment != null) {
                                if (creationCardFragment.getImageList() != null) {
                                    CreationCardFragment creationCardFragment2 = this.cardFragment;
                                    if (creationCardFragment2 != null) {
                                        ArrayList<PhotoModel> images = creationCardFragment2.getImageList();
                                        if (images != null) {
                                            if (images.size() > 0) {
                                                CreationCardFragment creationCardFragment3 = this.cardFragment;
                                                if (creationCardFragment3 != null) {
                                                    shareImages(creationCardFragment3.getImageList());
                                                    return;
                                                } else {
                                                    throw new NullPointerException();
                                                }
                                            }
                                        } else {
                                            throw new NullPointerException();
                                        }
                                    } else {
                                        throw new NullPointerException();
                                    }
                                }
                            } else {
                                throw new NullPointerException();
                            }
                        }
                        // Text fallback for the card tab.
                        shareText();
                    } else {
                        ViewPager viewPager3 = (ViewPager) findCachedView(R.id.viewpager);
                        if (viewPager3 != null) {
                            // Story tab, handled the same way.
                            if (viewPager3.getCurrentItem() == 2) {
                                CreationStoryFragment creationStoryFragment = this.storyFragment;
                                if (creationStoryFragment != null) {
                                    if (creationStoryFragment != null) {
                                        if (creationStoryFragment.getImageList() != null) {
                                            CreationStoryFragment creationStoryFragment2 = this.storyFragment;
                                            if (creationStoryFragment2 != null) {
                                                ArrayList<PhotoModel> images = creationStoryFragment2.getImageList();
                                                if (images != null) {
                                                    if (images.size() > 0) {
                                                        CreationStoryFragment creationStoryFragment3 = this.storyFragment;
                                                        if (creationStoryFragment3 != null) {
                                                            shareImages(creationStoryFragment3.getImageList());
                                                            return;
                                                        } else {
                                                            throw new NullPointerException();
                                                        }
                                                    }
                                                } else {
                                                    throw new NullPointerException();
                                                }
                                            } else {
                                                throw new NullPointerException();
                                            }
                                        }
                                    } else {
                                        throw new NullPointerException();
                                    }
                                }
                                // Text fallback for the story tab.
                                shareText();
                            } else {
                                ViewPager viewPager4 = (ViewPager) findCachedView(R.id.viewpager);
                                if (viewPager4 != null) {
                                    // Video tab, handled the same way. Any other position falls
                                    // through and nothing is shared.
                                    if (viewPager4.getCurrentItem() == 3) {
                                        CreationVideoFragment creationVideoFragment = this.videoFragment;
                                        if (creationVideoFragment != null) {
                                            if (creationVideoFragment != null) {
                                                if (creationVideoFragment.getImageList() != null) {
                                                    CreationVideoFragment creationVideoFragment2 = this.videoFragment;
                                                    if (creationVideoFragment2 != null) {
                                                        ArrayList<PhotoModel> images = creationVideoFragment2.getImageList();
                                                        if (images != null) {
                                                            if (images.size() > 0) {
                                                                CreationVideoFragment creationVideoFragment3 = this.videoFragment;
                                                                if (creationVideoFragment3 != null) {
                                                                    shareImages(creationVideoFragment3.getImageList());
                                                                    return;
                                                                } else {
                                                                    throw new NullPointerException();
                                                                }
                                                            }
                                                        } else {
                                                            throw new NullPointerException();
                                                        }
                                                    } else {
                                                        throw new NullPointerException();
                                                    }
                                                }
                                            } else {
                                                throw new NullPointerException();
                                            }
                                        }
                                        // Text fallback for the video tab.
                                        shareText();
                                    }
                                } else {
                                    throw new NullPointerException();
                                }
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                } else {
                    throw new NullPointerException();
                }
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Builds one multi-image send from the given models. An entry is attached only when its path
     * is non-empty and isDeletable() returns true, and its file becomes a content URI through the
     * authority formed from the package name plus ".provider". The chooser opens even when no
     * entry qualifies, then with an empty stream list and only the promo text.
     */
    public final void shareImages(ArrayList<PhotoModel> images) {
        StringBuilder sb = new StringBuilder();
        sb.append("shareImage: ");
        if (images != null) {
            sb.append(images.size());
            // Logs the list size, then each entry's path, under debug tags.
            Log.d("785645645121", sb.toString());
            ArrayList<Uri> uris = new ArrayList<>();
            int size = images.size();
            for (int i = 0; i < size; i++) {
                Log.d("7834531212123", "shareImage: " + images.get(i).getPath());
                // The empty-path test runs before any File is built from the path.
                if (!"".equals(images.get(i).getPath())) {
                    if (images.get(i).isDeletable()) {
                        // FileProvider.getUriForFile throws IllegalArgumentException for a file
                        // outside the provider's configured paths, and that exception would leave
                        // this method before the chooser opens.
                        uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(i).getPath())));
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // Every attachment is declared as image/jpeg, whatever its actual file format.
            intent.setType("image/jpeg");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Same text and store link as shareText, so both share paths carry the same message.
            intent.putExtra(Intent.EXTRA_TEXT, "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" + "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
            startActivity(Intent.createChooser(intent, "Share Wallpaper"));
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Text-only share with a subject line and the promo text, used when the current tab has no
     * images to send.
     */
    public final void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Name Photo On Birthday Cake");
        intent.putExtra(Intent.EXTRA_TEXT, "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" + "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
        startActivity(Intent.createChooser(intent, "Choose One"));
    }

    /**
     * Requests a native banner into native_ad_container through NativeAdManager. It registers the
     * given id string as a test device with the ad SDK before each request. The NativeAdCallback
     * passed in does nothing on load or on failure.
     */
    public final void showBannerAd() {
        Log.d(BaseActivity.Companion.getTag(), "showFacebookBannerAd: ");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        NativeAdManager adManager = NativeAdManager.INSTANCE;
        // Looked up with findViewById directly rather than through the cache. It must be a
        // NativeAdLayout, or the cast below throws ClassCastException.
        View adContainer = findViewById(R.id.native_ad_container);
        adManager.showNativeBannerAd(this, (NativeAdLayout) adContainer, new NativeAdCallback());
    }

    /**
     * Fades the share icon in and the remove-ads icon out.
     */
    public final void animateIconsSwap() {
        // Share is made transparent and visible first, then fades to opaque over 500 ms.
        // Remove-ads fades from opaque to transparent over the same 500 ms, so the two icons
        // cross-fade.
        ImageView imageView = (ImageView) findCachedView(R.id.share_img);
        if (imageView != null) {
            imageView.setAlpha(0.0f);
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.share_img);
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        ImageView imageView5 = (ImageView) findCachedView(R.id.share_img);
        if (imageView5 == null) {
            throw new NullPointerException();
        }
        // setListener(null) clears any listener an earlier animation left on this view's animator.
        imageView5.animate().alpha(1.0f).setDuration(500L).setListener(null);
        ImageView imageView3 = (ImageView) findCachedView(R.id.remove_ads);
        if (imageView3 != null) {
            imageView3.setAlpha(1.0f);
        }
        ImageView imageView4 = (ImageView) findCachedView(R.id.remove_ads);
        if (imageView4 != null) {
            // GONE is applied only when the fade ends, so the remove-ads icon keeps its layout
            // space during the 500 ms.
            imageView4.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ImageView imageView = (ImageView) MyCreationNewActivity.this.findCachedView(R.id.remove_ads);
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        throw new NullPointerException();
                    }
                }
            });
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Runs the ad and icon setup and the pager build, so each call creates four new fragments and
     * a new adapter.
     */
    @Override
    public void initLayout() {
        initPlaceholder();
        setupViewPagerAndAds();
    }

    @Override
    public void checkPermissionsAndSetListeners() {
        // If either storage permission is not granted, the user is sent to HomeActivity and this
        // screen closes without wiring any clicks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing right after starting HomeActivity leaves HomeActivity in place of this
            // screen on the back stack.
            finish();
        } else {
            // Every control routes to onClick, which dispatches on the view id.
            TextView cakeTab = (TextView) findCachedView(R.id.txtCake);
            if (cakeTab != null) {
                cakeTab.setOnClickListener(this);
            }
            TextView cardTab = (TextView) findCachedView(R.id.txtCard);
            if (cardTab != null) {
                cardTab.setOnClickListener(this);
            }
            ImageView backIcon = (ImageView) findCachedView(R.id.back_img);
            if (backIcon != null) {
                backIcon.setOnClickListener(this);
            }
            ImageView shareIcon = (ImageView) findCachedView(R.id.share_img);
            if (shareIcon != null) {
                shareIcon.setOnClickListener(this);
            }
            ImageView removeAdsIcon = (ImageView) findCachedView(R.id.remove_ads);
            if (removeAdsIcon != null) {
                removeAdsIcon.setOnClickListener(this);
            }
            TextView storyTab = (TextView) findCachedView(R.id.txtStory);
            if (storyTab != null) {
                storyTab.setOnClickListener(this);
            }
            TextView videoTab = (TextView) findCachedView(R.id.txtVideo);
            if (videoTab != null) {
                videoTab.setOnClickListener(this);
            }
            TextView useApp = (TextView) findCachedView(R.id.tvUseApp);
            if (useApp != null) {
                useApp.setOnClickListener(this);
                ConstraintLayout offlineAd = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
                if (offlineAd != null) {
                    offlineAd.setOnClickListener(this);
                    return;
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Falls back to the default back handling only when the current tab's fragment returns true
     * from canGoBack(). When it returns false, the press does nothing here and the screen stays
     * open. The toolbar back icon comes through here as well.
     */
    @Override
    public void onBackPressed() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
        if (viewPager != null) {
            // Card tab is checked first, then cake, story and video. Only the branch matching the
            // current item can call super.
            if (viewPager.getCurrentItem() == 1) {
                CreationCardFragment creationCardFragment = this.cardFragment;
                if (creationCardFragment == null) {
                    throw new NullPointerException();
                } else if (creationCardFragment.canGoBack()) {
                    super.onBackPressed();
                    return;
                }
            }
            ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewpager);
            if (viewPager2 != null) {
                // Cake tab.
                if (viewPager2.getCurrentItem() == 0) {
                    CreationCakeFragment creationCakeFragment = this.cakeFragment;
                    if (creationCakeFragment == null) {
                        throw new NullPointerException();
                    } else if (creationCakeFragment.canGoBack()) {
                        super.onBackPressed();
                        return;
                    }
                }
                ViewPager viewPager3 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager3 != null) {
                    // Story tab.
                    if (viewPager3.getCurrentItem() == 2) {
                        CreationStoryFragment creationStoryFragment = this.storyFragment;
                        if (creationStoryFragment == null) {
                            throw new NullPointerException();
                        } else if (creationStoryFragment.canGoBack()) {
                            super.onBackPressed();
                            return;
                        }
                    }
                    ViewPager viewPager4 = (ViewPager) findCachedView(R.id.viewpager);
                    if (viewPager4 != null) {
                        // Video tab. A pager position outside 0 to 3 leaves the press unhandled.
                        if (viewPager4.getCurrentItem() == 3) {
                            CreationVideoFragment creationVideoFragment = this.videoFragment;
                            if (creationVideoFragment == null) {
                                throw new NullPointerException();
                            } else if (creationVideoFragment.canGoBack()) {
                                super.onBackPressed();
                            }
                        }
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Dispatches clicks by view id. Back goes through onBackPressed, so the fragment's canGoBack
     * gate applies to it. Remove-ads opens SubscriptionActivity, and both the promo container and
     * its use-app text open the store listing. Share acts on the current tab, and each tab label
     * moves the pager and repaints the labels.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                return;
            case R.id.remove_ads:
                startActivity(new Intent(this, SubscriptionActivity.class));
                return;
            // Both ids fall through to the same store launch.
            case R.id.root_offline_ad:
            case R.id.tvUseApp:
                openStoreListing();
                return;
            case R.id.share_img:
                shareCurrentCreation();
                return;
            case R.id.txtCake: {
                ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager != null) {
                    // When the page actually changes, setCurrentItem also fires the page listener,
                    // which records the tab and repaints the labels. The repaint below therefore
                    // matters mainly when the tapped tab is already current.
                    viewPager.setCurrentItem(0);
                }
                TextView cakeLabel = (TextView) findCachedView(R.id.txtCake);
                if (cakeLabel != null) {
                    cakeLabel.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                TextView cardLabel = (TextView) findCachedView(R.id.txtCard);
                if (cardLabel != null) {
                    cardLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView videoLabel = (TextView) findCachedView(R.id.txtVideo);
                if (videoLabel != null) {
                    videoLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView storyLabel = (TextView) findCachedView(R.id.txtStory);
                if (storyLabel != null) {
                    storyLabel.setTextColor(getResources().getColor(R.color.black));
                }
                return;
            }
            // Card label: page 1, card pink and the rest black.
            case R.id.txtCard: {
                ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                TextView cakeLabel = (TextView) findCachedView(R.id.txtCake);
                if (cakeLabel != null) {
                    cakeLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView storyLabel = (TextView) findCachedView(R.id.txtStory);
                if (storyLabel != null) {
                    storyLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView videoLabel = (TextView) findCachedView(R.id.txtVideo);
                if (videoLabel != null) {
                    videoLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView cardLabel = (TextView) findCachedView(R.id.txtCard);
                if (cardLabel != null) {
                    cardLabel.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            // Story label: page 2, story pink and the rest black.
            case R.id.txtStory: {
                ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                TextView cakeLabel = (TextView) findCachedView(R.id.txtCake);
                if (cakeLabel != null) {
                    cakeLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView cardLabel = (TextView) findCachedView(R.id.txtCard);
                if (cardLabel != null) {
                    cardLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView videoLabel = (TextView) findCachedView(R.id.txtVideo);
                if (videoLabel != null) {
                    videoLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView storyLabel = (TextView) findCachedView(R.id.txtStory);
                if (storyLabel != null) {
                    storyLabel.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            // Video label: page 3, video pink and the rest black.
            case R.id.txtVideo: {
                ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                }
                TextView cakeLabel = (TextView) findCachedView(R.id.txtCake);
                if (cakeLabel != null) {
                    cakeLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView cardLabel = (TextView) findCachedView(R.id.txtCard);
                if (cardLabel != null) {
                    cardLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView storyLabel = (TextView) findCachedView(R.id.txtStory);
                if (storyLabel != null) {
                    storyLabel.setTextColor(getResources().getColor(R.color.black));
                }
                TextView videoLabel = (TextView) findCachedView(R.id.txtVideo);
                if (videoLabel != null) {
                    videoLabel.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Only sets the content view. The pager, the ads and the click listeners are set up in
     * initLayout and checkPermissionsAndSetListeners.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation_new);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * After the user returns from the store page opened by openStoreListing, writes false to the
     * promo flag so later setups skip the promo. It also hides the promo now, and for unsubscribed
     * users requests the banner in its place, matching the setup branch taken when that flag is
     * false.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (awaitingStoreReturn) {
            // Cleared first, so later restarts skip this block until openStoreListing sets the
            // flag again.
            awaitingStoreReturn = false;
            PreferenceHelper prefs = PreferenceHelper.PrefsHelper;
            prefs.putBoolean(this, "is_offline_ad_show_kriadl", false);
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
                if (!prefs.getBoolean(getActivityContext(), "subscribed", false)) {
                    showBannerAd();
                    return;
                }
                return;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Consumes AdSessionState's one-shot icon-swap flag. It is cleared before the animation
     * starts, so one setting of the flag yields one cross-fade.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdSessionState session = AdSessionState.INSTANCE;
        if (session.isIconSwapPending()) {
            session.setIconSwapPending(false);
            animateIconsSwap();
        }
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedView(int id) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null reads as a miss, so an id absent from the layout is searched again with
        // findViewById on every call. A found view is returned from the map from then on.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        // Null results are stored too, but because of the miss rule above they bring no speed-up.
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    /**
     * Supplies the four pages from the activity's fragment fields, creating an instance when a
     * field is null. It writes back into the fields whatever instance the pager attaches.
     */
    public final class CreationPagerAdapter extends FragmentPagerAdapter {

        public CreationPagerAdapter(FragmentManager fm) {
            super(fm);
            if (fm == null) {
                throw new NullPointerException();
            }
        }

        @Override
        public int getCount() {
            // Fixed at four pages. The label handlers and the share and back branches assume these
            // same positions.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position yet, so a restored tab never reaches this method.
            if (position == 0) {
                if (MyCreationNewActivity.this.cakeFragment == null) {
                    MyCreationNewActivity.this.cakeFragment = new CreationCakeFragment();
                }
                CreationCakeFragment cakeFragment = MyCreationNewActivity.this.cakeFragment;
                if (cakeFragment != null) {
                    return cakeFragment;
                }
                throw new NullPointerException();
            } else if (position == 1) {
                if (MyCreationNewActivity.this.cardFragment == null) {
                    MyCreationNewActivity.this.cardFragment = new CreationCardFragment();
                }
                CreationCardFragment cardFragment = MyCreationNewActivity.this.cardFragment;
                if (cardFragment != null) {
                    return cardFragment;
                }
                throw new NullPointerException();
            } else if (position == 2) {
                if (MyCreationNewActivity.this.storyFragment == null) {
                    MyCreationNewActivity.this.storyFragment = new CreationStoryFragment();
                }
                CreationStoryFragment storyFragment = MyCreationNewActivity.this.storyFragment;
                if (storyFragment != null) {
                    return storyFragment;
                }
                throw new NullPointerException();
            } else if (position != 3) {
                // Any other position gets a blank Fragment. With getCount at 4, the pager does not
                // ask for one.
                return new Fragment();
            } else {
                if (MyCreationNewActivity.this.videoFragment == null) {
                    // Goes through the static setter, with the same effect as the direct
                    // assignments used for the other tabs.
                    MyCreationNewActivity.setVideoFragment(MyCreationNewActivity.this, new CreationVideoFragment());
                }
                CreationVideoFragment videoFragment = MyCreationNewActivity.this.videoFragment;
                if (videoFragment != null) {
                    return videoFragment;
                }
                throw new NullPointerException();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A tab restored after a recreation comes back from the fragment manager without
            // getItem, so the field takes that instance.
            Object fragment = super.instantiateItem(container, position);
            // Matched by type, so each field ends up on the instance attached for its tab. A
            // fragment of any other type leaves the fields unchanged.
            if (fragment instanceof CreationCakeFragment) {
                MyCreationNewActivity.this.cakeFragment = (CreationCakeFragment) fragment;
            } else if (fragment instanceof CreationCardFragment) {
                MyCreationNewActivity.this.cardFragment = (CreationCardFragment) fragment;
            } else if (fragment instanceof CreationStoryFragment) {
                MyCreationNewActivity.this.storyFragment = (CreationStoryFragment) fragment;
            } else if (fragment instanceof CreationVideoFragment) {
                MyCreationNewActivity.this.videoFragment = (CreationVideoFragment) fragment;
            }
            return fragment;
        }
    }
}
