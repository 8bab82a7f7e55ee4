// Stand-in for Google Play services' API client, which no registry here serves: the signed-in
// player's connection, which keeps in memory what Play Games is given through it.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    /** The best score submitted to each leaderboard. */
    public final Map<String, Long> scores = new HashMap<>();
    public final Set<String> unlockedAchievements = new HashSet<>();
    /** The steps taken so far on each incremental achievement. */
    public final Map<String, Integer> achievementSteps = new HashMap<>();
}
