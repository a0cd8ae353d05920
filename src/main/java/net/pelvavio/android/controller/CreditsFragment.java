/*
 * Credits screen built on InfoFragment with androidannotations view binding. It inflates
 * R.layout.credits when the superclass supplies no view, and once the view exists it looks up the
 * WebView for the inherited webView field. onCreate makes binder the current notifier only while
 * super.onCreate runs and registers this fragment as its listener; onViewCreated then fires binder
 * so onViewChanged runs. findViewById searches only the current content view and returns null
 * before onCreateView or after onDestroyView.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditsFragment extends InfoFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so listeners registered later by other
        // components do not land on this fragment's binder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(final int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.credits, container, false);
        }

        return contentView;
    }

    @Override
    public final void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binder.notifyViewChanged(this);
    }

    public static CreditsFragmentBuilder newBuilder() {
        return new CreditsFragmentBuilder();
    }

    @Override
    public final void onViewChanged(final HasViews views) {
        this.webView = (WebView) views.findViewById(R.id.layout_credits);
    }

}
