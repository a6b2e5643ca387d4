/*
 * Turns an incoming Android Intent into deeplink events for a caller-supplied EventCallback.
 * parseIntent hands the intent to the Firebase Dynamic Links client, whose asynchronous success
 * listener reads the resolved link, dispatches on its exact path and parses query parameters into
 * either a PresetBookingData or a voucher code. Results never come back as return values;
 * EventCallbackWrapper turns each outcome into one specific callback followed by
 * onDeeplinkParseComplete, true for a booking or voucher and false for an error or an unmatched
 * link. No state is kept between calls, since each parseIntent builds a fresh handler.
 */
package com.landavik.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.landavik.booking.PresetBookingData;
import com.landavik.location.Coordinate;
import com.landavik.util.CrashUtil;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.functions.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class DeeplinkEventHandler {

	/**
	 * Both 'from' and 'to' must be present; either one missing throws before any coordinate
	 * parsing, with the whole URI in the message. Coordinate.parse failures arrive as
	 * IllegalArgumentException and are rethrown with only the query string and the original as
	 * cause, so callers see one exception type for all bad input.
	 */
	private PresetBookingData parseBookingData(@Nonnull Uri data) throws IllegalArgumentException{
		String from = data.getQueryParameter("from");
		if (from == null) {
			throw new IllegalArgumentException("Query param 'from' missing in deeplink " + data.toString());
		}

		String to = data.getQueryParameter("to");
		if (to == null) {
			throw new IllegalArgumentException("Query param 'to' missing in deeplink " + data.toString());
		}

		try {
			Coordinate fromCoordinate = Coordinate.parse(from);
			Coordinate toCoordinate = Coordinate.parse(to);
			Timber.d("Create booking from %s, to %s", fromCoordinate, toCoordinate);

			return PresetBookingData.create(fromCoordinate, toCoordinate);
		} catch (IllegalArgumentException ex) {
			// Bad input data.
			throw new IllegalArgumentException("Got badly formatted parameters in deeplink: " + data.getQuery(), ex);
		}
	}

	/**
	 * Runs asynchronously: getDynamicLink returns a task, and the callback is reached later from
	 * one of its listeners; a task failure goes straight to deeplinkError.
	 */
	private void handleFirebaseDynamicLinks(final @Nonnull Intent intent, final EventCallbackWrapper callback) {
		// Handle deeplinks for app.
		FirebaseDynamicLinks.getInstance()
		                    .getDynamicLink(intent)
		                    .addOnSuccessListener(pendingDynamicLinkData -> {
			                    // When firebase returns success, it can either return data or null here.
			                    if (pendingDynamicLinkData == null) {
				                    callback.deeplinkNotFound(null);
				                    return;
			                    }

			                    Uri deeplink = pendingDynamicLinkData.getLink();
			                    if (deeplink == null) {
				                    callback.deeplinkNotFound(null);
				                    return;
			                    }

			                    Timber.d("Got deeplink %s", deeplink);
			                    try {
			                    	// A null path becomes the empty string, which matches no case
			                    	// and ends in deeplinkNotFound; matching is exact, so a path
			                    	// of '/voucher/' is not handled either.
			                    	switch (deeplink.getPath() != null ? deeplink.getPath() : ""){
					                    case "/create_booking":
							                    callback.deeplinkCreateBooking(parseBookingData(deeplink));
							                    return;
					                    case "/voucher":
							                    callback.deepLinkVoucherCode(parseVoucherCode(deeplink));
							                    return;
			                    	}
			                    } catch (IllegalArgumentException ex) {
				                    callback.deeplinkError(ex);
			                    }
			                    // Reached for unknown paths and after a parse error.
			                    callback.deeplinkNotFound(deeplink);
		                    })
		                    .addOnFailureListener(callback::deeplinkError);
	}

	/**
	 * An absent 'code' parameter is only logged, and null is returned to the caller.
	 */
	private String parseVoucherCode(Uri deeplink) {
		final String voucherCode = deeplink.getQueryParameter("code");
		if (voucherCode == null) {
			CrashUtil.log("Query param 'voucher code' missing in deeplink " + deeplink.toString());
		}
		return voucherCode;
	}

	private void doHandleIntent(@Nonnull Intent intent, final EventCallback callback) {
		// Try to parse firebase dynamic links
		handleFirebaseDynamicLinks(intent, new EventCallbackWrapper(callback));
	}

	/**
	 * Each call makes a new handler and wraps the callback so every outcome is followed by a
	 * completion report.
	 */
	public static void parseIntent(@Nonnull Intent intent, final EventCallback callback) {
		new DeeplinkEventHandler().doHandleIntent(intent, callback);
	}

	/**
	 * Only the voucher event reaches the consumer; booking and completion events are overridden
	 * with empty bodies, while errors and unmatched links keep the interface's default reporting
	 * and logging.
	 */
	public static void handleVoucherIntent(@Nonnull Intent intent, final Consumer<String> callback) {
		parseIntent(intent, new EventCallback() {
			@Override
			public void deepLinkVoucherCode(String voucherCode) {
				// Consumer.accept declares a checked Exception, so the call has to sit inside a
				// try.
				try {
					callback.accept(voucherCode);
				}
				catch (Exception ex) {}
			}

			@Override
			public void onDeeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) {

			}

			@Override
			public void onDeeplinkParseComplete(boolean success) {

			}
		});
	}

	/**
	 * Only deepLinkVoucherCode must be implemented; the other events have default bodies.
	 */
	public interface EventCallback {
		default void onDeeplinkError(@Nonnull Throwable throwable) {
			CrashUtil.reportOrCrash(throwable);
			Timber.i(throwable, "onDeeplinkError");
		}

		void deepLinkVoucherCode(String voucherCode);

		default void onDeeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) {
		}

		default void onDeeplinkNotFound(@Nullable Uri deeplink) {
			Timber.i("Unhandled deeplink %s", deeplink);
		}

		default void onDeeplinkParseComplete(boolean handled) {
			Timber.i("onDeeplinkParseComplete");
		}
	}

	/**
	 * Pairs each outcome with a following onDeeplinkParseComplete call, so implementers get the
	 * specific event before the completion flag.
	 */
	private static class EventCallbackWrapper {

		@Nonnull
		private final EventCallback callback;

		private EventCallbackWrapper(@Nonnull EventCallback callback) {
			this.callback = callback;
		}

		private void deeplinkError(@Nonnull Throwable throwable) {
			callback.onDeeplinkError(throwable);
			callback.onDeeplinkParseComplete(false);
		}

		private void deeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) {
			callback.onDeeplinkCreateBooking(presetBookingData);
			callback.onDeeplinkParseComplete(true);
		}

		private void deeplinkNotFound(@Nullable Uri deeplink) {
			callback.onDeeplinkNotFound(deeplink);
			callback.onDeeplinkParseComplete(false);
		}

		public void deepLinkVoucherCode(String voucherCode) {
			callback.deepLinkVoucherCode(voucherCode);
			callback.onDeeplinkParseComplete(true);
		}
	}
}
