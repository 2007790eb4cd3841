package com.my.target.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.my.target.nativeads.models.VideoData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class nTest {
    /**
     * VideoData defines no equals, so the asserts compare these exact instances.
     */
    private static final VideoData P360 = new VideoData(360);
    private static final VideoData P720 = new VideoData(720);
    private static final VideoData P1080 = new VideoData(1080);

    @Test
    public void picksTallestAtOrBelowRequest() {
        assertEquals(P720, n.a(Arrays.asList(P1080, P360, P720), 720));
    }

    @Test
    public void picksShortestAboveWhenNoneFits() {
        // Nothing fits 240, so the shorter one above it, 720, wins over 1080.
        assertEquals(P720, n.a(Arrays.asList(P1080, P720), 240));
    }

    @Test
    public void emptyListGivesNull() {
        assertNull(n.a(Collections.<VideoData>emptyList(), 720));
    }
}
