/*
 * Stand-in for the support library's FragmentStatePagerAdapter: each page is a fragment added to
 * the pager under a tag made of the pager's id and the position, so a page already added (also
 * one the framework restored after a configuration change) is found again instead of made anew.
 * Saving the state of removed pages is left out.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:pager:" + container.getId() + ":" + position;
        android.app.Fragment fragment = fragmentManager.framework.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            fragmentManager.framework.beginTransaction().add(container.getId(), fragment, tag)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.framework.beginTransaction().remove((android.app.Fragment) object)
                .commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
