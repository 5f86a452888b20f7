package unnamed;

/**
 * One order of a verified Market purchase-state message.
 */
public final class VerifiedPurchase {
	/** 0 purchased, 1 canceled, 2 refunded. */
	public final int purchaseState;
	/** Null when the order needs no confirmation. */
	public final String notificationId;
	public final String productId;
	public final String orderId;
	public final long purchaseTime;
	public final String developerPayload;

	VerifiedPurchase(int purchaseState, String notificationId, String productId, String orderId,
			long purchaseTime, String developerPayload) {
		this.purchaseState = purchaseState;
		this.notificationId = notificationId;
		this.productId = productId;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}
}
