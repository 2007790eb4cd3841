/*
 * Fetches an app's store page once with Jsoup and runs a fixed list of scrapers over that
 * document, each filling in part of the App, then marks the app online. The scrapers run in list
 * order, and an exception from any one of them skips the rest and reaches the caller.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AppPageProcessor implements AppProcessor {
    private List<? extends IconSource> processors = Arrays.asList(new AppDescriptionScraper(),
            new AppIconLoader(), new TitleScraper(), new AppNameExtractor(), new RatingScraper(),
            new AppRankParser(),
            new AppScreenshotLoader());

    @Override
    public App process(App app) throws Exception {
        Document document = fetchDocument(app);

        for (IconSource processor : processors) {
            processor.handleDocument(document, app);
        }
        app.setOnline(true);
        return app;
    }

    private static Document fetchDocument(App app) throws Exception {
        return Jsoup.connect(app.getStoreUrl())
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .get();
    }

}
