/*
 * A single answer tile for a quiz table: it shows a food name in a custom font and a matching
 * image from the assets, and on tap disables itself, shows a right or wrong mark and reports the
 * answer to the host activity. onAttach takes the host as the GameTableCallback and onCreateView
 * builds the views. inizialize may only run after that, since it writes into those views. reset
 * puts the tile back to its untapped state so the same fragment can be given a new round.
 */
package sincro.bioparco.game.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import sincro.bioparco.R;

public class GameItemFragment extends Fragment implements View.OnClickListener {

    private ImageButton imButton;
    private ImageView imView;
    private TextView nome;
    private View v;

    //----------------------------------------------------------------------------------------------

    private GameTableCallback listener;

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        try {
            // The host must implement GameTableCallback; a wrong host fails here at attach time
            // with a clear message, not later on the first tap.
            listener = (GameTableCallback)a;
        } catch (ClassCastException c) { throw new ClassCastException("Devi implementare GameTableCallback nella GameActivity"); }
    }

    //----------------------------------------------------------------------------------------------

    public boolean isCorrect;
    /**
     * Both public fields are set only by inizialize; onClick reads isCorrect to choose the mark
     * and the reported result.
     */
    public String food;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.game_item, container, false);
        imButton = v.findViewById(R.id.ib_game_item);
        imView = v.findViewById(R.id.iv_game_item);
        nome = v.findViewById(R.id.tv_game_item);
        // The typeface is loaded from the asset file again on each view creation.
        nome.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "game_font.TTF"));
        return v;
    }

    //----------------------------------------------------------------------------------------------

    public void inizialize(boolean isCorrect, String food) {
        // nome and imButton are null until onCreateView has run, so calling this earlier fails.
        this.isCorrect = isCorrect;
        this.food = food;
        nome.setText(food);
        // The asset name comes from the food text, so "banana" opens "banana.png"; a missing asset
        // turns the IOException into a RuntimeException, and try-with-resources closes the stream
        // either way.
        try (InputStream immagine = getActivity().getAssets().open(food + ".png")) {
            imButton.setBackgroundDrawable(Drawable.createFromStream(immagine, food + ".png"));
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    //----------------------------------------------------------------------------------------------

    public void reset() {
        // Undoes exactly what onClick changes: the mark is hidden again and the button accepts
        // taps.
        imView.setVisibility(View.INVISIBLE);
        imButton.setEnabled(true);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click listener is attached only here, after the views exist.
        imButton.setOnClickListener(this);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Disabling first stops a second tap from reporting the same tile twice.
        imButton.setEnabled(false);

        if(isCorrect)
            imView.setImageResource(R.drawable.game_giusto);
        else
            imView.setImageResource(R.drawable.game_sbagliato);

        imView.setVisibility(View.VISIBLE);
        // The host is told only after the mark is visible.
        listener.setResponse(isCorrect);
    }

    //----------------------------------------------------------------------------------------------

    public interface GameTableCallback {
        void setResponse(boolean isCorrect);
    }

}
