/*
 * Main menu screen that inflates R.layout.dashboard unless the superclass returns a view, and
 * attaches click listeners to its five buttons once the view exists. binder is the current
 * notifier only while super.onCreate runs, so this fragment registers as its listener there, and
 * onViewCreated fires it to run onViewChanged. The wiki and resources listeners call showWiki and
 * showResources, which forward to the MainMenuListener given to MenuFragment.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardFragment extends MenuFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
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
        // MenuFragment keeps Fragment's onCreateView, which returns null, so the dashboard layout
        // is inflated here without attaching it to container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dashboard, container, false);
        }

        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById returns null while no view exists.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the button lookups in onViewChanged can find the buttons.
        binder.notifyViewChanged(this);
    }

    /**
     * Returns a ListFragmentProvider, whose createFragment the activity uses for the dashboard.
     */
    public static ListFragmentProvider newBuilder() {
        return new ListFragmentProvider();
    }

    @Override
    public final void onViewChanged(final HasViews views) {
        // Each button is looked up and null-checked on its own, so a layout missing one just
        // leaves it without a listener.
        View wikiButton = views.findViewById(R.id.btn_wiki);

        if (wikiButton != null) {
            wikiButton.setOnClickListener(new WikiClickListener(this));
        }

        View resourcesButton = views.findViewById(R.id.btn_resources);

        if (resourcesButton != null) {
            resourcesButton.setOnClickListener(new ResourcesClickListener(this));
        }

        View writingsButton = views.findViewById(R.id.btn_writings);

        if (writingsButton != null) {
            writingsButton.setOnClickListener(new FirstActionClickListener(this));
        }

        View creditsButton = views.findViewById(R.id.btn_credits);

        if (creditsButton != null) {
            creditsButton.setOnClickListener(new SecondActionClickListener(this));
        }

        View audioButton = views.findViewById(R.id.btn_audio);

        if (audioButton != null) {
            audioButton.setOnClickListener(new ThirdActionClickListener(this));
        }
    }

}
