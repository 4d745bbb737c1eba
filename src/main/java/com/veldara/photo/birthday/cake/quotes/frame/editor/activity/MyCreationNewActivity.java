package com.veldara.photo.birthday.cake.quotes.frame.editor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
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
 * Shows the user's creations in four swipeable tabs: cake, card, story and video. The header holds
 * a share icon for subscribers, or a remove-ads icon with an ad for everyone else.
 */
public final class MyCreationNewActivity extends BaseActivity implements View.OnClickListener {
    
    public CreationCakeFragment cakeFragment;
    public CreationCardFragment cardFragment;
    public CreationStoryFragment storyFragment;
    public CreationVideoFragment videoFragment;
    /**
     * Set when the store page is opened from the offline ad; checked in onRestart.
     */
    public boolean awaitingStoreReturn;
    /**
     * Maps Integer view ids to views; filled lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Static accessors for the tab fragments. The pager adapter writes the video field through
     * setVideoFragment and the other fields directly.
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

    public final void setupViewPagerAndAds() {
        PreferenceHelper prefs = PreferenceHelper.PrefsHelper;
        // Subscribers get the share icon. Everyone else gets the remove-ads icon in its place,
        // plus either the offline promotion or a banner ad.
        if (!prefs.getBoolean(this, "subscribed", false)) {
            // share_img and remove_ads must exist in the layout. A missing one throws before the
            // pager is set up, in both branches.
            ImageView imageView = (ImageView) findCachedView(R.id.share_img);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                ImageView imageView2 = (ImageView) findCachedView(R.id.remove_ads);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                    // Defaults to true, so a fresh install shows the promotion until onRestart
                    // stores false after a store visit.
                    if (prefs.getBoolean(this, "is_offline_ad_show_kriadl", true)) {
                        Glide.with(this).load(R.drawable.ic_kriadle)
                                .into((ImageView) findCachedView(R.id.imageView13));
                    } else {
                        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(View.GONE);
                        }
                        showBannerAd();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(View.GONE);
            }
            ImageView imageView4 = (ImageView) findCachedView(R.id.share_img);
            if (imageView4 != null) {
                imageView4.setVisibility(View.VISIBLE);
                ImageView imageView5 = (ImageView) findCachedView(R.id.remove_ads);
                if (imageView5 != null) {
                    imageView5.setVisibility(View.GONE);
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
        int viewpager = R.id.viewpager;
        ViewPager viewPager = (ViewPager) findCachedView(viewpager);
        if (viewPager != null) {
            viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager()));
            ViewPager viewPager2 = (ViewPager) findCachedView(viewpager);
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(0);
                ViewPager viewPager3 = (ViewPager) findCachedView(viewpager);
                if (viewPager3 != null) {
                    viewPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The selected tab is recorded in the shared session state before the
                            // labels are recolored.
                            AdSessionState.INSTANCE.setCurrentTab(position);
                            // Positions 0 to 3 map to cake, card, story and video. These colors
                            // must match the txtCake, txtCard, txtStory and txtVideo cases in
                            // onClick. Any other position leaves the labels unchanged.
                            if (position != 0) {
                                if (position != 1) {
                                    if (position != 2) {
                                        if (position == 3) {
                                            TextView textView = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                            if (textView == null) {
                                                throw new NullPointerException();
                                            }
                                            textView.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                            TextView textView2 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                            if (textView2 == null) {
                                                throw new NullPointerException();
                                            }
                                            textView2.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                            TextView textView3 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                            if (textView3 == null) {
                                                throw new NullPointerException();
                                            }
                                            textView3.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                            TextView textView4 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                            if (textView4 == null) {
                                                throw new NullPointerException();
                                            }
                                            textView4.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        TextView textView5 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                        if (textView5 == null) {
                                            throw new NullPointerException();
                                        }
                                        textView5.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                        TextView textView6 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                        if (textView6 == null) {
                                            throw new NullPointerException();
                                        }
                                        textView6.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        TextView textView7 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                        if (textView7 == null) {
                                            throw new NullPointerException();
                                        }
                                        textView7.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                        TextView textView8 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                        if (textView8 == null) {
                                            throw new NullPointerException();
                                        }
                                        textView8.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    }
                                } else {
                                    TextView textView9 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                    if (textView9 == null) {
                                        throw new NullPointerException();
                                    }
                                    textView9.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                    TextView textView10 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                    if (textView10 == null) {
                                        throw new NullPointerException();
                                    }
                                    textView10.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    TextView textView11 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                    if (textView11 == null) {
                                        throw new NullPointerException();
                                    }
                                    textView11.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                    TextView textView12 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                    if (textView12 == null) {
                                        throw new NullPointerException();
                                    }
                                    textView12.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                }
                            } else {
                                TextView textView13 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCake);
                                if (textView13 == null) {
                                    throw new NullPointerException();
                                }
                                textView13.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.color_dark_pink));
                                TextView textView14 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtCard);
                                if (textView14 == null) {
                                    throw new NullPointerException();
                                }
                                textView14.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                TextView textView15 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtVideo);
                                if (textView15 == null) {
                                    throw new NullPointerException();
                                }
                                textView15.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
                                TextView textView16 = (TextView) MyCreationNewActivity.this.findCachedView(R.id.txtStory);
                                if (textView16 == null) {
                                    throw new NullPointerException();
                                }
                                textView16.setTextColor(MyCreationNewActivity.this.getResources().getColor(R.color.black));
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

    public final void openStoreListing() {
        try {
            // Set before launching so that onRestart can tell the return came from the store page.
            // If the launch throws, the flag stays set and the next restart still hides the
            // promotion.
            awaitingStoreReturn = true;
            startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=PROMOTED_APP_PACKAGE_ID")), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the open tab's images. It falls back to the app text when that tab's fragment is null
     * or its list is null or empty. A current item outside 0 to 3 shares nothing.
     */
    public final void shareCurrentCreation() {
        int viewpager = R.id.viewpager;
        ViewPager viewPager = (ViewPager) findCachedView(viewpager);
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                CreationCakeFragment creationCakeFragment = this.cakeFragment;
                if (creationCakeFragment != null) {
                    if (creationCakeFragment != null) {
                        if (creationCakeFragment.getImageList() != null) {
                            CreationCakeFragment creationCakeFragment2 = this.cakeFragment;
                            if (creationCakeFragment2 != null) {
                                ArrayList<PhotoModel> images = creationCakeFragment2.getImageList();
                                if (images != null) {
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
                shareText();
            } else {
                ViewPager viewPager2 = (ViewPager) findCachedView(viewpager);
                if (viewPager2 != null) {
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
                        shareText();
                    } else {
                        ViewPager viewPager3 = (ViewPager) findCachedView(viewpager);
                        if (viewPager3 != null) {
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
                                shareText();
                            } else {
                                ViewPager viewPager4 = (ViewPager) findCachedView(viewpager);
                                if (viewPager4 != null) {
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

    public final void shareImages(ArrayList<PhotoModel> images) {
        StringBuilder sb = new StringBuilder();
        sb.append("shareImage: ");
        // A null list throws here instead of falling back to text. shareCurrentCreation passes
        // only lists it has just checked for null.
        if (images != null) {
            sb.append(images.size());
            Log.d("785645645121", sb.toString());
            ArrayList<Uri> uris = new ArrayList<>();
            int size = images.size();
            for (int i = 0; i < size; i++) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("shareImage: ");
                PhotoModel photoModel2 = images.get(i);
                sb2.append(photoModel2.getPath());
                Log.d("7834531212123", sb2.toString());
                PhotoModel photoModel3 = images.get(i);
                // Only entries with a non-empty path that are marked deletable are attached. If
                // none qualify, the chooser still opens with an empty stream list.
                if (!"".equals(photoModel3.getPath())) {
                    PhotoModel photoModel4 = images.get(i);
                    if (photoModel4.isDeletable()) {
                        // The authority is the package name plus ".provider" and must match the
                        // FileProvider the app declares. FileProvider throws
                        // IllegalArgumentException for a file outside its configured paths.
                        uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(i).getPath())));
                    }
                }
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            // Every attached file is labeled image/jpeg, whatever its actual format.
            intent.setType("image/jpeg");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            // This message and link are repeated in shareText; keep the two identical.
            intent.putExtra("android.intent.extra.TEXT", "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" + "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
            startActivity(Intent.createChooser(intent, "Share Wallpaper"));
            return;
        }
        throw new NullPointerException();
    }

    public final void shareText() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Name Photo On Birthday Cake");
        intent.putExtra("android.intent.extra.TEXT", "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" + "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
        startActivity(Intent.createChooser(intent, "Choose One"));
    }

    public final void showBannerAd() {
        Log.d(BaseActivity.Companion.getTag(), "showFacebookBannerAd: ");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        NativeAdManager adManager = NativeAdManager.INSTANCE;
        // Looked up directly rather than through the cache. The container must be a NativeAdLayout
        // or the cast throws.
        View adContainer = findViewById(R.id.native_ad_container);
        adManager.showNativeBannerAd(this, (NativeAdLayout) adContainer, new NativeAdCallback());
    }

    /**
     * Fades the share icon in and the remove-ads icon out.
     */
    public final void animateIconsSwap() {
        int share_img = R.id.share_img;
        ImageView imageView = (ImageView) findCachedView(share_img);
        if (imageView != null) {
            // Alpha drops to 0 before the view becomes visible so the icon does not appear at full
            // opacity before fading in.
            imageView.setAlpha(0.0f);
        }
        ImageView imageView2 = (ImageView) findCachedView(share_img);
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        ImageView imageView5 = (ImageView) findCachedView(share_img);
        if (imageView5 == null) {
            throw new NullPointerException();
        }
        // setListener(null) clears any listener an earlier animation left on this view's reused
        // animator. The 500 ms matches the remove-ads fade below.
        imageView5.animate().alpha(1.0f).setDuration(500L).setListener(null);
        int remove_ads = R.id.remove_ads;
        ImageView imageView3 = (ImageView) findCachedView(remove_ads);
        if (imageView3 != null) {
            imageView3.setAlpha(1.0f);
        }
        ImageView imageView4 = (ImageView) findCachedView(remove_ads);
        if (imageView4 != null) {
            // Set to GONE when the fade ends, so the hidden icon stops taking taps and layout
            // space.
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

    @Override
    public void initLayout() {
        initPlaceholder();
        setupViewPagerAndAds();
    }

    @Override
    public void checkPermissionsAndSetListeners() {
        // If either storage permission is not granted (0 is PERMISSION_GRANTED), the user is sent
        // to HomeActivity and this screen closes without wiring any clicks.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            TextView textView = (TextView) findCachedView(R.id.txtCake);
            if (textView != null) {
                textView.setOnClickListener(this);
            }
            TextView textView2 = (TextView) findCachedView(R.id.txtCard);
            if (textView2 != null) {
                textView2.setOnClickListener(this);
            }
            ImageView imageView = (ImageView) findCachedView(R.id.back_img);
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            ImageView imageView2 = (ImageView) findCachedView(R.id.share_img);
            if (imageView2 != null) {
                imageView2.setOnClickListener(this);
            }
            ImageView imageView3 = (ImageView) findCachedView(R.id.remove_ads);
            if (imageView3 != null) {
                imageView3.setOnClickListener(this);
            }
            TextView textView3 = (TextView) findCachedView(R.id.txtStory);
            if (textView3 != null) {
                textView3.setOnClickListener(this);
            }
            TextView textView4 = (TextView) findCachedView(R.id.txtVideo);
            if (textView4 != null) {
                textView4.setOnClickListener(this);
            }
            // tvUseApp and root_offline_ad are required and throw when absent. The clickables
            // above are skipped silently when missing.
            TextView textView5 = (TextView) findCachedView(R.id.tvUseApp);
            if (textView5 != null) {
                textView5.setOnClickListener(this);
                ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.root_offline_ad);
                if (constraintLayout != null) {
                    constraintLayout.setOnClickListener(this);
                    return;
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each tab's fragment decides through canGoBack. When it returns false the press is
        // consumed here and the activity stays open. A current item outside 0 to 3 also consumes
        // it.
        int viewpager = R.id.viewpager;
        ViewPager viewPager = (ViewPager) findCachedView(viewpager);
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 1) {
                CreationCardFragment creationCardFragment = this.cardFragment;
                if (creationCardFragment == null) {
                    throw new NullPointerException();
                } else if (creationCardFragment.canGoBack()) {
                    super.onBackPressed();
                    return;
                }
            }
            ViewPager viewPager2 = (ViewPager) findCachedView(viewpager);
            if (viewPager2 != null) {
                if (viewPager2.getCurrentItem() == 0) {
                    CreationCakeFragment creationCakeFragment = this.cakeFragment;
                    if (creationCakeFragment == null) {
                        throw new NullPointerException();
                    } else if (creationCakeFragment.canGoBack()) {
                        super.onBackPressed();
                        return;
                    }
                }
                ViewPager viewPager3 = (ViewPager) findCachedView(viewpager);
                if (viewPager3 != null) {
                    if (viewPager3.getCurrentItem() == 2) {
                        CreationStoryFragment creationStoryFragment = this.storyFragment;
                        if (creationStoryFragment == null) {
                            throw new NullPointerException();
                        } else if (creationStoryFragment.canGoBack()) {
                            super.onBackPressed();
                            return;
                        }
                    }
                    ViewPager viewPager4 = (ViewPager) findCachedView(viewpager);
                    if (viewPager4 != null) {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                return;
            case R.id.remove_ads:
                startActivity(new Intent(this, SubscriptionActivity.class));
                return;
            // The promotion panel and its button both open the same store listing.
            case R.id.root_offline_ad:
            case R.id.tvUseApp:
                openStoreListing();
                return;
            case R.id.share_img:
                shareCurrentCreation();
                return;
            // When the page actually changes, setCurrentItem also fires onPageSelected, which
            // records the tab and applies these colors again.
            case R.id.txtCake: {
                ViewPager viewPager = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                TextView textView = (TextView) findCachedView(R.id.txtCake);
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                TextView textView2 = (TextView) findCachedView(R.id.txtCard);
                if (textView2 != null) {
                    textView2.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView3 = (TextView) findCachedView(R.id.txtVideo);
                if (textView3 != null) {
                    textView3.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView4 = (TextView) findCachedView(R.id.txtStory);
                if (textView4 != null) {
                    textView4.setTextColor(getResources().getColor(R.color.black));
                }
                return;
            }
            case R.id.txtCard: {
                ViewPager viewPager5 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager5 != null) {
                    viewPager5.setCurrentItem(1);
                }
                TextView textView5 = (TextView) findCachedView(R.id.txtCake);
                if (textView5 != null) {
                    textView5.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView6 = (TextView) findCachedView(R.id.txtStory);
                if (textView6 != null) {
                    textView6.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView7 = (TextView) findCachedView(R.id.txtVideo);
                if (textView7 != null) {
                    textView7.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView8 = (TextView) findCachedView(R.id.txtCard);
                if (textView8 != null) {
                    textView8.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            case R.id.txtStory: {
                ViewPager viewPager7 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager7 != null) {
                    viewPager7.setCurrentItem(2);
                }
                TextView textView12 = (TextView) findCachedView(R.id.txtCake);
                if (textView12 != null) {
                    textView12.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView14 = (TextView) findCachedView(R.id.txtCard);
                if (textView14 != null) {
                    textView14.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView15 = (TextView) findCachedView(R.id.txtVideo);
                if (textView15 != null) {
                    textView15.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView16 = (TextView) findCachedView(R.id.txtStory);
                if (textView16 != null) {
                    textView16.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            case R.id.txtVideo: {
                ViewPager viewPager8 = (ViewPager) findCachedView(R.id.viewpager);
                if (viewPager8 != null) {
                    viewPager8.setCurrentItem(3);
                }
                TextView textView17 = (TextView) findCachedView(R.id.txtCake);
                if (textView17 != null) {
                    textView17.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView18 = (TextView) findCachedView(R.id.txtCard);
                if (textView18 != null) {
                    textView18.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView19 = (TextView) findCachedView(R.id.txtStory);
                if (textView19 != null) {
                    textView19.setTextColor(getResources().getColor(R.color.black));
                }
                TextView textView20 = (TextView) findCachedView(R.id.txtVideo);
                if (textView20 != null) {
                    textView20.setTextColor(getResources().getColor(R.color.color_dark_pink));
                }
                return;
            }
            default:
                return;
        }
    }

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

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs once per store visit. The flag is cleared and false is stored, so later launches
        // skip the promotion. For non-subscribers a banner takes its place.
        if (awaitingStoreReturn) {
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
            // By the time a missing root_offline_ad throws here, the preference has already been
            // written.
            throw new NullPointerException();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdSessionState session = AdSessionState.INSTANCE;
        // The pending flag is cleared before animating, so each request plays the swap only once.
        if (session.isIconSwapPending()) {
            session.setIconSwapPending(false);
            animateIconsSwap();
        }
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedView(int i) {
        // Entries are never evicted, so the cache stays valid only while the content view set in
        // onCreate stays in place.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null reads the same as a miss, so an id absent from the layout is looked up
        // again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }

    /**
     * Pager adapter for the four creation tabs; it serves the activity's fragment fields.
     */
    public final class CreationPagerAdapter extends FragmentPagerAdapter {

        public CreationPagerAdapter(FragmentManager fm) {
            super(fm);
            if (fm == null) {
                throw new NullPointerException();
            }
        }

        /**
         * Four pages. Every position switch in this class assumes the order 0 cake, 1 card, 2
         * story, 3 video.
         */
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the activity's own fragment fields and creates one only when the field is
            // null. This keeps the pager showing the same instances that shareCurrentCreation and
            // onBackPressed read.
            if (i == 0) {
                if (MyCreationNewActivity.this.cakeFragment == null) {
                    MyCreationNewActivity.this.cakeFragment = new CreationCakeFragment();
                }
                CreationCakeFragment cakeFragment = MyCreationNewActivity.this.cakeFragment;
                if (cakeFragment != null) {
                    return cakeFragment;
                }
                throw new NullPointerException();
            } else if (i == 1) {
                if (MyCreationNewActivity.this.cardFragment == null) {
                    MyCreationNewActivity.this.cardFragment = new CreationCardFragment();
                }
                CreationCardFragment cardFragment = MyCreationNewActivity.this.cardFragment;
                if (cardFragment != null) {
                    return cardFragment;
                }
                throw new NullPointerException();
            } else if (i == 2) {
                if (MyCreationNewActivity.this.storyFragment == null) {
                    MyCreationNewActivity.this.storyFragment = new CreationStoryFragment();
                }
                CreationStoryFragment storyFragment = MyCreationNewActivity.this.storyFragment;
                if (storyFragment != null) {
                    return storyFragment;
                }
                throw new NullPointerException();
            } else if (i != 3) {
                // Any position other than 0 to 3 gets a blank Fragment instead of an error.
                return new Fragment();
            } else {
                if (MyCreationNewActivity.this.videoFragment == null) {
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
        public Object instantiateItem(ViewGroup container, int i) {
            // A tab restored after a recreation comes back from the fragment manager without
            // getItem, so the field takes that instance.
            Object fragment = super.instantiateItem(container, i);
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
