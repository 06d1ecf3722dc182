/*
 * Lists the saved audios. onCreateView reads every row of the local Audio table, which
 * NewPlayerActivity's bookmark button fills, and hands the rows to OfflineAudioAdapter in a
 * vertical list.
 */
package quatevex.islamiclibrary.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Adapters.OfflineAudioAdapter;
import quatevex.islamiclibrary.LocalDatabase.Audio;
import quatevex.islamiclibrary.R;

import com.orm.SugarContext;

import java.util.ArrayList;

/**
 * The audios saved from the player's bookmark button.
 */
public class AudiosFragment extends Fragment {

    @BindView(R.id.audioText)
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audios, container, false);
        ButterKnife.bind(this, view);
        // The Sugar ORM context is open only for the read; the rows are copied into an ArrayList
        // before it closes.
        SugarContext.init(getContext());
        ArrayList<Audio> audios = new ArrayList<>(Audio.listAll(Audio.class));
        SugarContext.terminate();
        // The heading marks an empty table: zero rows give "No Saved Audios" above an empty list.
        textView.setText(audios.isEmpty() ? "No Saved Audios" : "Saved Audios");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.saved_audios_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new OfflineAudioAdapter(getContext(), audios));
        return view;
    }
}
