/*
 * Builds a horizontal Swing bar with two repeat buttons, a centred date label and two more repeat
 * buttons, taking icons, tooltips and one shared action listener from a ButtonAction. Each button
 * carries its own action command from actionCommands, so the shared listener can tell them apart.
 * showDate formats a Date with the ButtonAction's long date format into the label. The year, month
 * and day callbacks do nothing.
 */
package unnamed;

import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

public class DateNavigationPanel extends NavigationPanel {
   private JLabel dateLabel;
   public final ButtonAction buttonAction;
   /**
    * Set once by the static initializer with four entries: 0 for the next button, 1 for the
    * previous one, and 2 and 3 for the two right-hand buttons.
    */
   private static String[] actionCommands;

   public final void yearChanged(int value) {
   }

   public final void monthChanged(int value) {
   }

   public final void dayChanged(int value) {
   }

   public DateNavigationPanel(ButtonAction buttonAction) {
      super(buttonAction);
      this.buttonAction = buttonAction;
      // Axis 0 is BoxLayout.X_AXIS, so components are laid out left to right in the order they are
      // added.
      this.setLayout(new BoxLayout(this, 0));
      // The previous button gets command index 1 and the next button gets index 0, so indexes do
      // not follow the order of the buttons.
      RepeatButton previousButton = new RepeatButton(ButtonAction.getRewindIcon(buttonAction));
      previousButton.setToolTipText(ButtonAction.getRewindTooltip(buttonAction));
      previousButton.setActionCommand(actionCommands[1]);
      previousButton.addActionListener(ButtonAction.getActionListener(buttonAction));
      this.add(previousButton);
      RepeatButton nextButton = new RepeatButton(ButtonAction.getAdvanceIcon(buttonAction));
      nextButton.setToolTipText(ButtonAction.getAdvanceTooltip(buttonAction));
      nextButton.setActionCommand(actionCommands[0]);
      nextButton.addActionListener(ButtonAction.getActionListener(buttonAction));
      this.add(nextButton);
      // Glue on both sides of the label lets it take the free space and stay centred between the
      // two button pairs.
      this.add(Box.createHorizontalGlue());
      this.dateLabel = new JLabel();
      // Alignment 0 is SwingConstants.CENTER.
      this.dateLabel.setHorizontalAlignment(0);
      this.add(this.dateLabel);
      this.add(Box.createHorizontalGlue());
      // Shares the rewind icon with the previous button and differs only by its step-back tooltip
      // and command index 2.
      RepeatButton firstButton = new RepeatButton(ButtonAction.getRewindIcon(buttonAction));
      firstButton.setToolTipText(ButtonAction.getStepBackTooltip(buttonAction));
      firstButton.setActionCommand(actionCommands[2]);
      firstButton.addActionListener(ButtonAction.getActionListener(buttonAction));
      this.add(firstButton);
      RepeatButton lastButton = new RepeatButton(ButtonAction.getAdvanceIcon(buttonAction));
      lastButton.setToolTipText(ButtonAction.getStepForwardTooltip(buttonAction));
      lastButton.setActionCommand(actionCommands[3]);
      lastButton.addActionListener(ButtonAction.getActionListener(buttonAction));
      this.add(lastButton);
   }

   public final void showDate(Date date) {
      // The formatter is fetched from the ButtonAction on each call, and the label text is
      // replaced each time.
      String text = ButtonAction.getLongDateFormat(this.buttonAction).format(date);
      this.dateLabel.setText(text);
   }

   // Decodes the XOR-encoded action commands.
   static {
      // Each of the four strings gets the same treatment: every char is XORed with a key picked by
      // its position mod 5 from one five-key cycle, and the result is interned.
      String[] strings = new String[4];
      char[] chars = "".toCharArray();
      int length = chars.length;

      // Example: the char at position 7 uses 7 % 5 = 2, key 67; position 10 wraps back to key 101.
      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 97;
            break;
         case 2:
            key = 67;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 122;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 97;
            break;
         case 2:
            key = 67;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 122;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[1] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 97;
            break;
         case 2:
            key = 67;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 122;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[2] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 97;
            break;
         case 2:
            key = 67;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 122;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      strings[3] = (new String(chars)).intern();
      actionCommands = strings;
   }
}
