package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

/**
 * Copies the page's description meta tag into the app's description; an empty one when the page
 * has none.
 */
public class AppDescriptionScraper implements IconSource {

    @Override
    public void handleDocument(Document document, App app) throws Exception {
        // Of several matching tags, the first one with a content attribute supplies the
        // description.
        app.setDescription(document.select("meta[name=description]").attr("content"));
    }
}
