package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepositoryUtilTest {

    @Test
    public void answersSubclassAndInterfaceQuestionsOnJdkClasses() {
        assertTrue(RepositoryUtil.isSubclassOf("java.lang.Integer", "java.lang.Number"));
        assertFalse(RepositoryUtil.isSubclassOf("java.lang.Number", "java.lang.Integer"));
        assertTrue(RepositoryUtil.implementsInterface("java.util.ArrayList", "java.util.Collection"));
        assertFalse(RepositoryUtil.implementsInterface("java.util.AbstractMap", "java.util.Collection"));
        assertEquals("java.lang.Object", RepositoryUtil.getSuperClassesByName("java.lang.Number")[0].getClassName());
    }

    @Test
    public void aClassNameThatIsNotFoundGivesNoAnswerInsteadOfFailing() {
        assertNull(RepositoryUtil.getImplementedInterfacesByName("p.Missing"));
        assertFalse(RepositoryUtil.isSubclassOf("p.Missing", "java.lang.Number"));
        assertFalse(RepositoryUtil.isSubclassOf("java.lang.Integer", "p.Missing"));
        assertFalse(RepositoryUtil.implementsInterface("p.Missing", "java.util.Collection"));
        assertFalse(RepositoryUtil.implementsInterface("java.util.ArrayList", "p.Missing"));
        RepositoryUtil.removeClassByName("p.Missing");
    }
}
