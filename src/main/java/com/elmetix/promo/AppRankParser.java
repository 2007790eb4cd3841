package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

/**
 * Reads the app's star rank (0 to 5) from the page's rating value into its rating. Throws when
 * the page has no rating value.
 */
public class AppRankParser implements IconSource {

    @Override
    public void handleDocument(Document document, App app) throws Exception {
        // No match gives an empty string, which parseFloat rejects with a NumberFormatException.
        app.setRating(Float.parseFloat(document.select("[itemprop=ratingValue]").attr("content")));
    }
}
