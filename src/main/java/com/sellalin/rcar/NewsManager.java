/*
 * Keeps one Actualite in a single instance that is created the first time it is asked for and
 * lasts as long as the process. The getter returns null until a news item is set or after clear,
 * and each set replaces the previous item.
 */
package com.sellalin.rcar;

import com.sellalin.rcar.model.Actualite;

/**
 * Used to pass News Object between activities
 */
public class NewsManager {



    private static NewsManager instance;
    private NewsManager() {}
    public static NewsManager getInstance() {
        if (instance == null) {
            instance = new NewsManager();
        }
        return instance;
    }


    private Actualite _currentNews;

    public void setCurrentNews(Actualite actualite) {
        this._currentNews = actualite;
    }

    public Actualite getCurrentNews() {
        return _currentNews;
    }

    public void clear() {
        _currentNews = null;
    }

}
