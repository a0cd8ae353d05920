package net.pelvavio.android.controller;

public final class CreditsFragmentBuilder extends a.a.a.a.b {

    @Override
    public final Object b() {
        return build();
    }

    public final InfoFragment build() {
        CreditsFragment fragment = new CreditsFragment();

        fragment.setArguments(a);

        return fragment;
    }

}
