// Stand-in for Play Games' entry point, which no registry here serves: leaderboards and
// achievements kept in the client's memory, and intents that name the screen asked for.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final String ACTION_SHOW_LEADERBOARDS = "games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "games.LEADERBOARD_ID";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    public static final class LeaderboardsApi {

        /** Keeps the player's best score on the leaderboard. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.scores.get(leaderboardId);
            // Higher always wins in this stub, though real Play Games leaderboards can be set to
            // rank lower scores first.
            if (best == null || score > best) client.scores.put(leaderboardId, score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }

    public static final class AchievementsApi {

        public void unlock(GoogleApiClient client, String achievementId) {
            client.unlockedAchievements.add(achievementId);
        }

        public void increment(GoogleApiClient client, String achievementId, int steps) {
            Integer done = client.achievementSteps.get(achievementId);
            // Steps add up with no cap and never unlock the achievement, unlike Play Games, which
            // unlocks it once its step total is reached.
            client.achievementSteps.put(achievementId, (done == null ? 0 : done) + steps);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }
}
