/*
 * Sets up gdx-pay with one entitlement offer for the full-version product and passes purchase and
 * restore requests to the static PurchaseSystem. Results come back through the observer given at
 * install, not as return values.
 */
package com.fenvatia.ninetyeight;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;

/**
 * The game's wrapper over gdx-pay. The store manager itself is installed by the platform's start.
 */
public class InAppPurchaseSystem {

	public void initializeIAPForAndroid(PurchaseObserver purchaseObserver)
	{
		PurchaseManagerConfig config = new PurchaseManagerConfig();
		// An ENTITLEMENT is a one-time, non-consumable product, the kind a restore can return
		// again.
		config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(NinetyEight.productID_fullVersion));
		PurchaseSystem.install(purchaseObserver, config);
	}

	public void requestPurchase(String productID)
	{
		PurchaseSystem.purchase(productID);
	}

	public void requestPurchaseRestore()
	{
		PurchaseSystem.purchaseRestore();
	}
}
