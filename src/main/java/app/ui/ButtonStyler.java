package app.ui;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import io.evrilor.sms.R;

public class ButtonStyler {

  /**
   * Every call sets enabled state, background, text colour and opacity together, so one button can
   * switch back and forth without leftover styling.
   */
  public void styleButton(boolean enabled, AppCompatButton button) {
    button.setEnabled(enabled);
    if (enabled)  {
      button.setBackgroundDrawable(ContextCompat.getDrawable(button.getContext(), R.drawable.btn_rounded_primary));
      button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.btn_positive_color));
      button.setAlpha(1f);
    } else {
      button.setBackgroundDrawable(ContextCompat.getDrawable(button.getContext(), R.drawable.btn_rounded_grey));
      // A disabled button is drawn grey at 40 percent opacity with white text.
      button.setAlpha(0.4f);
      button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.pure_white));
    }
  }
}
