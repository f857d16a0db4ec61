/*
 * Numeric tree node holding a double and an int mode. operate picks a combine overload by the
 * operand's runtime type, and each overload chooses the result mode and passes both doubles to
 * compute. An unsupported operand or operator gives null.
 */
package unnamed;

public class NumberValue extends Node2 {

  public double value;
  public int mode;

  public NumberValue(double value, int mode) {
    this.value = value;
    this.mode = mode;
  }

  public final double getValue() {
    return value;
  }

  public final void setValue(double value) {
    this.value = value;
  }

  public final int getMode() {
    return mode;
  }

  /**
   * Prints only the value, so nodes differing only in mode print alike.
   */
  public final String toString() {
    return Double.toString(value);
  }

  public final void accept(final VisitorAdapter2 visitor) throws BytecodeException {
    visitor.visit(this);
  }

  public final Node2 operate(int op, Node2 node) {
    if (node instanceof ConstantPoolIndex) {
      return combine(op, (ConstantPoolIndex) node);
    } else if (node instanceof NumberValue) {
      return combine(op, (NumberValue) node);
    } else {
      return null;
    }
  }

  // The result takes mode 405 if either operand has it, otherwise 404.
  private final NumberValue combine(int op, NumberValue other) {
    int rhsMode;
    if (mode == 405 || other.mode == 405) {
      rhsMode = 405;
    } else {
      rhsMode = 404;
    }
    NumberValue result = compute(op, value, other.value, rhsMode);
    return result;
  }

  /**
   * The result keeps this node's mode; the other operand's mode is not consulted.
   */
  private final NumberValue combine(int op, ConstantPoolIndex other) {
    NumberValue result = compute(op, value, other.value, mode);
    return result;
  }

  /**
   * Example: op '-' with 7 and 2 gives a new node holding 5.0. Division follows IEEE rules, so 1/0
   * gives Infinity rather than throwing.
   */
  private static NumberValue compute(int op, double left, double right, int mode) {
    double result;
    switch (op) {
      case '+':
        result = left + right;
        break;
      case '-':
        result = left - right;
        break;
      case '*':
        result = left * right;
        break;
      case '/':
        result = left / right;
        break;
      case '%':
        result = left % right;
        break;
      default:
        return null;
    }
    return new NumberValue(result, mode);
  }
}
