/*
 * Interface for a source that supplies a list of AdCondition items.
 */
package com.elmetix.promo;

import java.util.List;

public interface ItemProvider {
	
	List<AdCondition> getItems();
}
