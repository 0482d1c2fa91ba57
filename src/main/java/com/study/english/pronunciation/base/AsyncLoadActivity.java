/*
 * Base screen that, once its layout is ready, hooks up the back button, lets the subclass build
 * its views, then empties the app cache directory and loads data off the main thread. The subclass
 * supplies fetchData, which runs on a background thread with the intent's EXTRA_DATA extra as a
 * string, and onDataLoaded, which gets that result on the main thread after a non-cancelable
 * loading dialog is dismissed. The dialog takes its context from backButton, so the layout needs a
 * btnBack view before loading starts.
 */
package com.study.english.pronunciation.base;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.control.LoadingDialog;
import com.study.english.pronunciation.main.BaseAdActivity;

import java.io.File;

public abstract class AsyncLoadActivity extends BaseAdActivity {

	ImageButton backButton;

	public abstract Object fetchData(String params);

	public abstract void initContent();

	public abstract void onDataLoaded(Object data);

	/**
	 * If onBackPressed throws, the error message is shown to the user instead of letting the
	 * exception escape the click handler.
	 */
	private OnClickListener backClickListener = new OnClickListener() {
		public void onClick(View view) {
			try {
				onBackPressed();
			} catch (Exception ex) {
				AppUtils.showMessage(view.getContext(), view.getResources()
						.getString(R.string.ShowError));
			}
		}
	};

	private class LoadTask extends AsyncTask<String, Void, Object> {

		LoadingDialog progressDialog;

		protected void onPreExecute() {
			progressDialog = new LoadingDialog(backButton.getContext());
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		protected Object doInBackground(String... params) {
			return loadInBackground(params);
		}

		/**
		 * Only the first parameter is read; startLoading always passes exactly one.
		 */
		protected Object loadInBackground(String... params) {
			return fetchData(params[0]);
		}

		protected void onPostExecute(Object result) {
			progressDialog.dismiss();
			onDataLoaded(result);
		}

	}

	private void clearCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteRecursive(dir);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Depth first, it stops and returns false at the first entry that fails to delete; otherwise
	 * it deletes the directory itself too, so the cache directory is removed along with its
	 * contents.
	 */
	private boolean deleteRecursive(File dir) {
		boolean deleted = false;
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			int length = children.length;
			for (int i = 0; i < length; i++) {
				deleted = deleteRecursive(new File(dir, children[i]));
				if (!deleted) {
					return false;
				}
			}
		}

		return dir.delete();
	}

	protected void startLoading() {
		clearCache(this);

		// Stays empty when the intent has no extras or no EXTRA_DATA value, so fetchData always
		// gets a non-null string.
		String params = "";
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get(AppPrefs.EXTRA_DATA) != null)
			params = getIntent().getExtras().get(AppPrefs.EXTRA_DATA)
					.toString();

		LoadTask loadTask = new LoadTask();
		loadTask.execute(params);
	}

	@Override
	protected void onLayoutReady() {
		super.onLayoutReady();

		backButton = (ImageButton) findViewById(R.id.btnBack);
		if (backButton != null) {
			backButton.setOnClickListener(backClickListener);
		}

		initContent();
		startLoading();
	}

}
