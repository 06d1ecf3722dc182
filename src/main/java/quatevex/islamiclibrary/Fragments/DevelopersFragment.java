/*
 * Shows the developers page: onCreateView inflates its layout and ButterKnife binds
 * developers_logo from it, with nothing else loaded or wired. MainActivity's menu places it in the
 * fragment container.
 */
package quatevex.islamiclibrary.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.R;

public class DevelopersFragment extends Fragment {

    @BindView(R.id.developers_logo)
    ImageView developers_logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_developers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
