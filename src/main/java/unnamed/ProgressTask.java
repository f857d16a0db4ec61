package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.bcel.classfile.AccessFlags;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.Type;

/**
   A job of the bytecode-editor tab, run while a progress dialog shows:
   RUN runs the class file in a new Java process, ROW_ACTION resolves the
   constant-pool entry of a table row, MEMBER_SEARCH finds the class's members
   by name, type and access flags.
*/
public class ProgressTask implements Runnable {

    public static final int RUN = 9;
    public static final int ROW_ACTION = 10;
    public static final int MEMBER_SEARCH = 14;

    private int kind;
    private String path;
    private String name;
    private String type;
    private int flags;
    private int index;
    private int loop;
    private int maximumTime;
    private int maximumMemory;
    private String securityManager;

    private boolean successful;
    private boolean errorOutput;
    private String output = "";

    /**
       Find the members of the class file at path with the name, the type (field type
       or method return type, as in Java source) and all the access flags; index is the
       most members to list (-1: all).
    */
    public ProgressTask(int kind, String path, String name, String type, int flags, int index) {
        this.kind = kind;
        this.path = path;
        this.name = name;
        this.type = type;
        this.flags = flags;
        this.index = index;
    }

    /**
       Run the class file at path loop times, each for at most maximumTime seconds with
       maximumMemory megabytes and the given security manager (none when empty).
    */
    public ProgressTask(int kind, String path, int mode, int loop, int maximumTime, int maximumMemory, String securityManager) {
        this.kind = kind;
        this.path = path;
        this.loop = loop;
        this.maximumTime = maximumTime;
        this.maximumMemory = maximumMemory;
        this.securityManager = securityManager;
    }

    /**
       Resolve the constant-pool entry at index of the class file at path, for the table row.
    */
    public ProgressTask(int kind, String path, int index, int row) {
        this.kind = kind;
        this.path = path;
        this.index = index;
    }

    public final void run() {
        try {
            JavaClass javaClass = new ClassParser(path).parse();
            if (kind == MEMBER_SEARCH) {
                search(javaClass);
            } else if (kind == RUN) {
                execute(javaClass);
            } else {
                output = javaClass.getConstantPool().constantToString(javaClass.getConstantPool().getConstant(index));
                successful = true;
            }
        } catch (Exception e) {
            output = String.valueOf(e);
            errorOutput = true;
            successful = false;
        }
    }

    private void search(JavaClass javaClass) {
        List members = new ArrayList();
        Field[] fields = javaClass.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (matches(fields[i], fields[i].getName(), fields[i].getType())) {
                members.add(fields[i]);
            }
        }
        Method[] methods = javaClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (matches(methods[i], methods[i].getName(), methods[i].getReturnType())) {
                members.add(methods[i]);
            }
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < members.size() && (index < 0 || i < index); i++) {
            text.append(members.get(i)).append('\n');
        }
        output = text.toString();
        successful = !members.isEmpty();
    }

    private boolean matches(AccessFlags member, String memberName, Type memberType) {
        return memberName.equals(name) && memberType.toString().equals(type)
            && (member.getAccessFlags() & flags) == flags;
    }

    private void execute(JavaClass javaClass) throws IOException, InterruptedException {
        String className = javaClass.getClassName();
        File root = new File(path).getAbsoluteFile().getParentFile();
        for (int i = className.indexOf('.'); i >= 0; i = className.indexOf('.', i + 1)) {
            root = root.getParentFile();
        }
        List command = new ArrayList();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-Xmx" + maximumMemory + "m");
        if (securityManager.length() > 0) {
            command.add("-Djava.security.manager=" + securityManager);
        }
        command.add("-cp");
        command.add(root.getPath());
        command.add(className);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < loop; i++) {
            File out = File.createTempFile("run", ".out");
            File err = File.createTempFile("run", ".err");
            Process process = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
            if (!process.waitFor(maximumTime, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                errorOutput = true;
            }
            String errors = new String(Files.readAllBytes(err.toPath()));
            text.append(new String(Files.readAllBytes(out.toPath()))).append(errors);
            errorOutput |= errors.length() > 0 || process.waitFor() != 0;
            out.delete();
            err.delete();
        }
        output = text.toString();
        successful = !errorOutput;
    }

    public final boolean isSuccessful() {
        return successful;
    }

    public final boolean hasErrorOutput() {
        return errorOutput;
    }

    public final String getOutput() {
        return output;
    }
}
