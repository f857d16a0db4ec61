package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LetterNamesTest {

    private static String labels(LetterNames names, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(names.getLabel()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void namesRunThroughTheLettersThenGrowALetter() {
        LetterNames plain = new LetterNames(false);
        String first = labels(plain, 28);
        assertEquals("a b c d e f g h i j k l m n o p q r s t u v w x y z aa ab ", first);
        LetterNames mixed = new LetterNames(true);
        labels(mixed, 50);
        assertEquals("Y Z aa ab ", labels(mixed, 4));
        mixed.refresh();
        assertEquals("a ", labels(mixed, 1));
    }
}
