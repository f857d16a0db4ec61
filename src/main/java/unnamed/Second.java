package unnamed;

/**
   The second number of a KeyPair.
*/
public final class Second {
    private final int value;

    public Second(int value) {
        this.value = value;
    }

    public final Second copy() {
        return new Second(value);
    }

    public final boolean equals(Object o) {
        return o instanceof Second && ((Second) o).value == value;
    }

    public final int hashCode() {
        return value;
    }

    public final String toString() {
        return String.valueOf(value);
    }
}
