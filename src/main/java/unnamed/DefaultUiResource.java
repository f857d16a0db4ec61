/*
 * A StyledLabelCell marked as a UIResource, with both alignment fields preset.
 */
package unnamed;

import javax.swing.plaf.UIResource;

public class DefaultUiResource extends StyledLabelCell implements UIResource {

    public DefaultUiResource() {
        super();
        this.horizontalAlignment = 4;
        this.verticalAlignment = 3;
    }
}
