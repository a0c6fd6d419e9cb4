/*
 * Game entry point that loads assets on create, opens a GameScreen with the action resolver, and
 * owns in-app purchase handling. Billing starts only through initializeInAppBillingForAndroid,
 * which builds the purchase system and its observer, so purchase and restore need that call first.
 * Purchase and restore callbacks pass each transaction identifier to checkTransaction, which calls
 * AssetLoader.setAds(true) when the identifier matches the ad-removal product ID.
 */
package com.fenvatia.ninetyeight;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fenvatia.GameHelper.AssetLoader;
import com.fenvatia.GameScreens.GameScreen;

public class NinetyEight extends Game {
		
	private ActionResolver actionResolver;		
	
	private InAppPurchaseSystem _inAppPurchaseSystem;
	
	/**
	 * Returns true and calls AssetLoader.setAds(true) only on an exact match with
	 * productID_fullVersion, and a null or different ID returns false with no effect.
	 */
	protected boolean checkTransaction(String ID)
	{
		boolean returnbool=false;
		
		if (productID_fullVersion.equals(ID))
		{
			AssetLoader.setAds(true);
			returnbool=true;
		}
		return returnbool;
	}
	
	public static final String productID_fullVersion = "ninetyeight_cards_remove_ads";
	
	public void purchase()
	{        
		_inAppPurchaseSystem.requestPurchase(productID_fullVersion);
	}
	
	public void restore()
	{
		_inAppPurchaseSystem.requestPurchaseRestore();
	}
	
	public InAppPurchaseSystem getInAppPurchaseSystem()
	{
		return _inAppPurchaseSystem;
	}
	
	public PurchaseManagerConfig purchaseManagerConfig;
	

	/**
	 * Must run before purchase or restore, since both dereference _inAppPurchaseSystem, and
	 * passing false means install completion does not trigger a restore.
	 */
	public void initializeInAppBillingForAndroid()
	{
		_inAppPurchaseSystem = new InAppPurchaseSystem();
		PurchaseObserver purchaseObserver = createPurchaseObserver(false);
		_inAppPurchaseSystem.initializeIAPForAndroid(purchaseObserver);
	}
	
	
	public NinetyEight(ActionResolver actionResolver){
		this.actionResolver=actionResolver;		
	}
	
	private PurchaseObserver createPurchaseObserver(final boolean restorePurchaseAfterInstall)
	{
		PurchaseObserver purchaseObserver = new PurchaseObserver()
		{
			@Override
			public void handleRestore (Transaction[] transactions)
			{
				// Each restored transaction is checked, so one matching ID among several is enough
				// to apply the purchase.
				for (int i = 0; i < transactions.length; i++)
				{
                	checkTransaction(transactions[i].getIdentifier());
				}
			}

			@Override
			public void handleRestoreError (Throwable e)
			{
				// Restore errors, like purchase errors below, are rethrown as an unchecked
				// GdxRuntimeException rather than handled here.
				throw new GdxRuntimeException(e);
			}

			@Override
			public void handleInstall()
			{
				if(restorePurchaseAfterInstall)
					_inAppPurchaseSystem.requestPurchaseRestore();	
			}

			@Override
			public void handleInstallError (Throwable e)
			{
				// install errors are not reported
				if (!e.getMessage().startsWith("Failed to bind to service") ||  e.getCause()==null || !e.getCause().getMessage().startsWith("onServiceDisconnected() received")){
				}
			}

			@Override
			public void handlePurchase (Transaction transaction)
			{
				checkTransaction(transaction.getIdentifier());
				
			}

			@Override
			public void handlePurchaseError (Throwable e)
			{
				throw new GdxRuntimeException(e);
			}

			@Override
			public void handlePurchaseCanceled ()
			{
			}
		};
		return purchaseObserver;
	}
		
	@Override
	public void create() {	
		AssetLoader.load();
		setScreen(new GameScreen(actionResolver, this));
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		
		AssetLoader.dispose();
	}
}
