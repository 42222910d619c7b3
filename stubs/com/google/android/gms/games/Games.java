// Stand-in for Google Play Games: the API names and leaderboards that keep each board's best score.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
	public static final String API = "Games.API", SCOPE_GAMES = "games";

	public static class Leaderboards {
		private static final Map<String, Long> best = new HashMap<String, Long>();

		/**
		 * Keeps the best score locally; the real call sends the score to the Play Games servers.
		 */
		public static void submitScore(GoogleApiClient client, String boardId, long score) {
			Log.i("PlayGames", "submitScore " + boardId + " " + score);
			best.merge(boardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String boardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("boardId", boardId)
					.putExtra("score", best.getOrDefault(boardId, 0L));
		}
	}
}
