/*
 * Loads a user's gear, liquids paged by cursor, and favorites; onDestroy stops pending loads.
 */
package com.elradex.fragments.online;

public interface IUserPageFragmentModel {
    void getUserGear(Long userId);
    void getUserLiquids(Long userId, String cursor);
    void getUserFavorites(Long userId);
    void onDestroy();
}
