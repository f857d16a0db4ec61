/*
 * Concrete AbstractTypeNode, built either empty or with a type name.
 */
package unnamed;

public class DefaultNamedItem extends AbstractTypeNode {

	public DefaultNamedItem () {

	}

	public DefaultNamedItem (String typeName) {

		super(typeName);
	}
}
