/*
 * Template for the app's fragments: every call of onCreateView inflates getLayoutId into the
 * container without attaching it, binds the ButterKnife fields to that new view, then runs
 * initViews. initViews can therefore use the bound views, and it runs again whenever the view is
 * recreated.
 */
package app.reward.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments: inflates getLayoutId, binds the views with ButterKnife, then calls
 * initViews.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews(savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
