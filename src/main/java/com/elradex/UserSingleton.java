/*
 * Holds the signed-in Account and the user's favorite liquids in one eagerly created, process-wide
 * instance. OnlineActivity reads the account from here, and isFavorite checks a liquid against the
 * stored favorites by id.
 */
package com.elradex;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public class UserSingleton {
    private static UserSingleton ourInstance = new UserSingleton();

    Account     account;
    List<Liquid> favorites;

    public static UserSingleton getInstance() {
        return ourInstance;
    }

    private UserSingleton() {

    }


    public Account getAccount() {
        return account;
    }


    public void setAccount(Account account) {
        this.account = account;
    }


    public void setFavorites(List<Liquid> favorites) {
        this.favorites = favorites;
    }

    /**
     * Matches on id only and skips null entries and entries with a null id. It returns false while
     * favorites is null, for example before setFavorites is called.
     */
    public boolean isFavorite(Liquid liquid) {
        boolean isFavorite = false;
        if (favorites != null) {
            for (Liquid liquidServer : favorites) {
                if (liquidServer != null && liquidServer.getId() != null)
                    if (liquidServer.getId().equals(liquid.getId())) {
                        isFavorite = true;
                        break;
                    }
            }
        }
        return isFavorite;
    }
}
