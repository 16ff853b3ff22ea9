/*
 * Sends one Liquid to the liquid backend on a background thread through an AsyncTask, building the
 * API client on first use and reusing it for later tasks.
 */
package com.elradex.gcm;

import android.os.AsyncTask;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.elradex.vapetool.backend.model.liquidApi.LiquidApi;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.IOException;
import java.util.List;

public class OnlineLiquidLobby {
	public static class insert extends AsyncTask<Liquid, Void, List<Liquid>> {
		/**
		 * Static, so a single client is shared by every task instance after the first run builds
		 * it.
		 */
		private static LiquidApi api = null;

		@Override
		protected List<Liquid> doInBackground(Liquid... params) {
			if (api == null) {// Only do this once
				LiquidApi.Builder builder = new LiquidApi
						.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null)
						.setRootUrl("https://api-backend.example/_ah/api/");
				api = builder.build();
			}

			try {
				// Only the first argument is sent, and a failed call is printed rather than
				// rethrown.
				api.create(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

}
