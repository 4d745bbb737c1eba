/*
 * Shows a list of quote strings in a vertical RecyclerView through a QuotesAdapter. The list comes
 * from the one-argument constructor, which also saves it in the arguments; onViewCreated uses the
 * field when it is set and otherwise reads the "quotes" argument, then builds the adapter.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.QuotesAdapter;

import java.util.ArrayList;

public final class BoyfriendFragment extends Fragment {

    public RecyclerView recyclerView;

    public ArrayList<String> quotes;

    /**
     * Leaves quotes null; onViewCreated then falls back to the arguments, and with no arguments
     * the adapter is given null.
     */
    public BoyfriendFragment() {
    }

    /**
     * The quotes are kept in the arguments too: the system re-creates the fragment through the
     * no-argument constructor, and onViewCreated takes them back from there.
     */
    public BoyfriendFragment(ArrayList<String> quotes) {
        this.quotes = quotes;
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("quotes", quotes);
        setArguments(arguments);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_boyfriend, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.recycleQuotes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // If the layout has no recycleQuotes view, no layout manager or adapter is set, but the
        // quote lookup below still runs.
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }
        Context context = requireContext();
        // The field wins over the arguments, so a list passed to the constructor is used directly
        // and the stored copy matters only when the field is null.
        if (this.quotes == null && getArguments() != null) {
            this.quotes = getArguments().getStringArrayList("quotes");
        }
        QuotesAdapter quotesAdapter = new QuotesAdapter(context, this.quotes);
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(quotesAdapter);
        }
    }
}
