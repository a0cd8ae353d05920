/*
 * Builder that creates a CreditsFragment and gives it the arguments collected in the inherited
 * args bundle.
 */
package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CreditsFragmentBuilder extends FragmentBuilder {

    @Override
    public final InfoFragment build() {
        CreditsFragment fragment = new CreditsFragment();

        fragment.setArguments(args);

        return fragment;
    }

}
