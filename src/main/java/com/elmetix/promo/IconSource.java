/*
 * Strategy for filling an App's details from a parsed jsoup HTML document.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;

public interface IconSource {

    void handleDocument(Document doc, App details) throws Exception;
}
