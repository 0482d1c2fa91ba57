/*
 * Binds MoreAppEntity items, supplied through BaseItemAdapter's setItems and getItem, to rows that
 * show an icon, title, description and a button. The button launches the app if it is installed,
 * or opens its store page otherwise.
 */
package com.study.english.pronunciation.show_more_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.BaseItemAdapter;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.image.ImageLoader;
import com.study.english.pronunciation.p.MoreAppEntity;

public class AppListAdapter extends BaseItemAdapter {
    ImageView iconView;
    TextView titleText;
    TextView descText;
    Button openButton;
    /**
     * Used for image loading, string lookups, install checks and launching. It must be an Activity
     * whenever the store branch runs, because it is cast there.
     */
    Context context3;
    String packageName;



    public AppListAdapter(Context context) {

        super(context);
        this.context3 = context;
    }

    @Override
    public View bindItemView(Object options, View convertView, int position) {

        // A new ImageLoader is created on every bind.
        ImageLoader imageLoader = new ImageLoader(context3);
        final MoreAppEntity entity = (MoreAppEntity) getItem(position);
        View view = convertView;
        // A recycled row is reused as is; only a missing one is inflated. Child views are looked
        // up again on each bind.
        if (convertView == null) {
            view = inflater.inflate(R.layout.itemlistappenglish, null);
        }

        iconView = (ImageView) view.findViewById(R.id.imageApp);
        titleText = (TextView) view.findViewById(R.id.txtTitleApp);
        descText = (TextView) view.findViewById(R.id.txtCommendApp);
        openButton = (Button) view.findViewById(R.id.btnShowApp);


        imageLoader.loadImage(entity.getIcon(), iconView);


        titleText.setText(entity.getTitle());
        descText.setText(entity.getDes());

        packageName = entity.getPkage();

        // The label reflects install state at bind time: an installed package shows
        // R.string.uninstalled, otherwise R.string.installed.
        if (AppUtils.isAppInstalled(entity.getPkage(), context3)) {
            openButton.setText(context3.getString(R.string.uninstalled));
        } else {
            openButton.setText(context3.getString(R.string.installed));
        }

        // The listener captures the final entity rather than the view fields, which every bind
        // overwrites, so each row's button acts on its own package. Install state is checked again
        // at click time.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isAppInstalled(entity.getPkage(), context3)) {
                    Intent launchIntent = context3.getPackageManager()
                            .getLaunchIntentForPackage(entity.getPkage());
                    context3.startActivity(launchIntent);
                } else {
                    AppUtils.openAppInStore(((Activity) context3),
                            entity.getPkage());
                }
            }
        });
        return view;

    }
}
