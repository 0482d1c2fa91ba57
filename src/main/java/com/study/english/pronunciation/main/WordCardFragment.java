/*
 * Shows one training card with a title, icon and description, with side margins derived from the
 * screen width. newInstance stores its arguments directly in fields, and setRetainInstance keeps
 * this instance, and so those fields, across configuration changes. Tapping the description
 * toggles it between two and ten lines; tapping the start label passes the card's data to the
 * click handler.
 */
package com.study.english.pronunciation.main;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.model.CardData;
import com.study.english.pronunciation.model.ClickHandler;

public final class WordCardFragment extends Fragment implements View.OnClickListener {
    private TextView titleText;
    private TextView descriptionText;
    private ImageView partImage;
    private  TextView startTrainingText;
    private RelativeLayout cardLayout;
    private String description, title = "";
    /**
     * Whether the description shows up to ten lines; reset to collapsed each time the view is
     * created.
     */
    private boolean expanded;
    private Point screenSize;
    private int partIcon;
    private CardData item;
    private Display display;
    private ClickHandler clickHandler;

    /**
     * Creates a new card fragment with its title, click handler, card data,
     * icon and description.
     */
    public static WordCardFragment newInstance(String title, ClickHandler handler, CardData item, int partIcon, String description) {
        // Values go into fields rather than an argument bundle, so they live only as long as this
        // instance.
        WordCardFragment f = new WordCardFragment();
        f.title = title;
        f.clickHandler = handler;
        f.item = item;
        f.partIcon = partIcon;
        f.description = description;
        return f;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.clickHandler != null) {
                // The card data given to newInstance is passed on to open its exercise; a null
                // handler makes the tap do nothing.
                this.clickHandler.openExercise(this.item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes so the directly assigned fields
        // survive.
        setRetainInstance(true);
        expanded = false;

    }

    int[] colors = {0xff0000ff, 0xff00ff00, 0xffff0000, 0xffffff00, 0xff00FFFF};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        display = getActivity().getWindowManager().getDefaultDisplay();
        this.screenSize = new Point();
        // The size is read only on API 13 and later; on older versions screenSize stays at 0,0 and
        // both margins become 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(this.screenSize);
        }
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_word, container, false);
        this.cardLayout = (RelativeLayout) view.findViewById(R.id.card);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each side margin is 6% of the screen width with integer division, e.g. a width of 1080
        // px gives 64 px.
        layoutParams.leftMargin = screenSize.x * 6 / 100;
        layoutParams.rightMargin = screenSize.x * 6 / 100;
        this.cardLayout.setLayoutParams(layoutParams);

        this.titleText = (TextView) view.findViewById(R.id.txtTitle);
        this.descriptionText = (TextView) view.findViewById(R.id.txtDescription);
        this.partImage = (ImageView) view.findViewById(R.id.imgPart);
        this.startTrainingText = (TextView) view.findViewById(R.id.txtStartTraining);
        this.startTrainingText.setOnClickListener(this);

        this.titleText.setText(title);
        this.descriptionText.setText(description);
        this.descriptionText.setOnClickListener(this.expandListener);
        this.expanded = false;

        this.partImage.setBackgroundResource(partIcon);

        return view;
    }

    View.OnClickListener expandListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggles between 10 and 2 visible lines and flips the flag to match.
            if (WordCardFragment.this.expanded == false) {
                WordCardFragment.this.descriptionText.setMaxLines(10);
                WordCardFragment.this.expanded = true;
            } else {
                WordCardFragment.this.descriptionText.setMaxLines(2);
                WordCardFragment.this.expanded = false;
            }
        }
    };
}
