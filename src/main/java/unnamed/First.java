package unnamed;

/**
   The first number of a KeyPair.
*/
public final class First {
    private final int value;

    public First(int value) {
        this.value = value;
    }

    public final First copy() {
        return new First(value);
    }

    public final boolean equals(Object o) {
        return o instanceof First && ((First) o).value == value;
    }

    public final int hashCode() {
        return value;
    }

    public final String toString() {
        return String.valueOf(value);
    }
}
