package unnamed;

import javax.swing.JButton;
import javax.swing.plaf.ComponentUI;

/**
 * ボタンを生成する UI のベースクラス。
 */
public abstract class PanelButtonUI extends ComponentUI {

    /**
     * 指定したインデックスに対応するボタンを生成して返す。
     *
     * @param window  対象のウィンドウ
     * @param index   インデックス
     * @return 生成したJButton
     */
    public abstract JButton createButton(Window2 window, int index);
}
