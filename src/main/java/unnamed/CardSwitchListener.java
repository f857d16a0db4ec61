package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final
class CardSwitchListener implements ActionListener {

    public final CardSwitcherPanel cardPanel;
    private final String cardName;


    public CardSwitchListener(CardSwitcherPanel panel, String name) {
        cardPanel = panel;
        cardName = name;
    }

    public final
    void actionPerformed(ActionEvent e) {
        CardSwitcherPanel.getCardLayout(cardPanel).show(CardSwitcherPanel.getCardPanel(cardPanel), cardName);
    }
}
