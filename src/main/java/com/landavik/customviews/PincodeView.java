/*
 * A four-box PIN entry that takes keys from the soft keyboard itself, without an EditText. It
 * reports itself as a text editor, opens a phone-type input connection, and handles printing keys
 * and delete in onKeyDown. Digits fill the boxes left to right via currentIndex. When the fourth
 * box is filled, the index wraps to 0 and the joined code goes to the ValidateCodeDelegate. The
 * caller then uses invalidPincode to clear the boxes and shake, or setNeedsReset so the next digit
 * starts a new code. The digit views are bound in onFinishInflate, so the view must be inflated
 * from a layout holding the four ids.
 */
package com.landavik.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.content.booking.base.BookingAnimateShake;
import com.landavik.util.KeyboardUtil;

public class PincodeView extends RelativeLayout {

    public interface ValidateCodeDelegate {
        void validateCodeForPincodeView(String code);
    };

    /**
     * Box that receives the next digit, from 0 to 3; it wraps back to 0 after the fourth digit.
     */
    private int currentIndex;
    private ValidateCodeDelegate delegate;
    private TextView[] textViewDigits;

    private boolean keyboardDisabled = false;
    /**
     * When set, the next entered digit first clears all four boxes.
     */
    private boolean needsReset;

    public PincodeView(Context context) {
        super(context);
    }

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        currentIndex = 0;

        bindViews();
        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnClickListener(v -> showKeyboardAndGetFocus());
    }

    private void bindViews() {
        // Fixed at four boxes; getCurrentCode and setBackgroundDrawableForBoxes also assume
        // exactly four.
        textViewDigits = new TextView[4];
        textViewDigits[0] = (TextView) findViewById(R.id.textViewDigitOne);
        textViewDigits[1] = (TextView) findViewById(R.id.textViewDigitTwo);
        textViewDigits[2] = (TextView) findViewById(R.id.textViewDigitThree);
        textViewDigits[3] = (TextView) findViewById(R.id.textViewDigitFour);

        resetInput();
        updateBoxes();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests a phone-style keypad. A BaseInputConnection that is not a full editor passes
        // committed text on as key events, which reach onKeyDown.
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
        return new BaseInputConnection(this, false);
    }

    /**
     * Returning true tells the input method framework this view accepts text, which the keyboard
     * needs before it is shown for it.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (super.onKeyDown(keyCode, event))
            return true;

        if (keyboardDisabled)
            return false;

        // Any printing key is accepted and stored as one character, so pressing '7' puts "7" in
        // the current box.
        if (event.isPrintingKey()) {
            char letter = (char) event.getUnicodeChar();
            numberEntered(letter);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backspacePressed();
            return true;
        }

        return false;
    }

    /**
     * Joins the four box texts; empty boxes add nothing, so the result can be shorter than four
     * characters.
     */
    private String getCurrentCode() {
        return String.format("%s%s%s%s",
                textViewDigits[0].getText(),
                textViewDigits[1].getText(),
                textViewDigits[2].getText(),
                textViewDigits[3].getText());
    }

    private void resetInput() {
        for (TextView textView : textViewDigits) {
            textView.setText("");
        }
        needsReset = false;
    }

    /**
     * Collapses the width to 0 instead of changing visibility. The view must already have layout
     * params, that is, be attached to a parent.
     */
    public void setVisibilityHack(boolean visible) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        setLayoutParams(lp);
    }

    public void showKeyboardAndGetFocus() {
        requestFocus();
        KeyboardUtil.showKeyboard(this);
    }

    public void setKeyboardEnabled(boolean enabled) {
        keyboardDisabled = !enabled;
    }

    /**
     * A pending reset clears the previous complete code before the new first digit is written.
     */
    public void numberEntered(char number) {
        if (needsReset)
            resetInput();

        textViewDigits[currentIndex].setText(Character.toString(number));
        // After digits go into boxes 0, 1 and 2, currentIndex is 3. The fourth digit goes into box
        // 3, and the index becomes (3+1)%4 = 0, which triggers validation.
        currentIndex = (currentIndex + 1) % textViewDigits.length;

        if (currentIndex == 0) {
            // The delegate is called without a null check, so it must be set before a fourth digit
            // arrives. On completion updateBoxes is skipped and the highlight stays as it was.
            delegate.validateCodeForPincodeView(getCurrentCode());
        } else {
            updateBoxes();
        }
    }

    /**
     * Input whose length is not exactly four is ignored. Otherwise each character is replayed
     * through numberEntered, so the call ends by sending the code to the delegate.
     */
    public void setNumber(String number) {
        if (number.length() != textViewDigits.length)
            return;

        resetInput();
        currentIndex = 0;

        for (int i = 0; i < textViewDigits.length; i++)
            numberEntered(number.charAt(i));
    }

    public void backspacePressed() {
        // At index 0 the boxes are either empty or hold a just-completed code, so all of them are
        // cleared. Otherwise the previous box is emptied and becomes current.
        if (currentIndex == 0) {
            resetInput();
        } else {
            textViewDigits[--currentIndex].setText("");
        }

        updateBoxes();
    }

    public void setDelegate(ValidateCodeDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Every box, current or not, gets the error drawable before the shake; the next updateBoxes
     * call brings back the normal styling.
     */
    public void invalidPincode() {
        resetInput();
        currentIndex = 0;

        setBackgroundDrawableForBoxes(R.drawable.booking_digit_error, R.drawable.booking_digit_error);
        BookingAnimateShake.shake(this).start();
    }

    /**
     * Deferred reset: the completed code stays visible until the user types the next digit.
     */
    public void setNeedsReset() {
        needsReset = true;
    }

    private void updateBoxes() {
        setBackgroundDrawableForBoxes(R.drawable.booking_digit_selected, R.drawable.booking_digit_normal);
    }

    /**
     * The box at currentIndex gets selectedBox and the other three get normalBox.
     */
    private void setBackgroundDrawableForBoxes(int selectedBox, int normalBox) {
        Context context = getContext();
        for (int i = 0; i < 4; i++) {
            textViewDigits[i].setBackground(ContextCompat.getDrawable(context, i == currentIndex ? selectedBox : normalBox));
        }
    }
}
