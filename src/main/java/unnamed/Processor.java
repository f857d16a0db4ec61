package unnamed;

public interface Processor {
	void process(ClassPool classPool) throws BuildException, CompileException;
	void processNamed(ClassPool classPool, String name) throws BuildException, CompileException;
}
