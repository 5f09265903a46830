/*
 * Abstract scalar-function base storing a protected code string that getCode returns.
 */
package bewertung.functions;

public abstract class AbstractBewFunction implements IScalarFunction {
    protected String code;

    public String getCode() {
        return code;
    }
}
