package unnamed;

import java.io.File;

/**
 * Abstract reportable exception that also carries error details and the related file.
 */
public abstract class FileBackedException extends ReportableException
{
    private static final long serialVersionUID = -6029486578113700585L;
    public ErrorDetails details;
    public File file;
}
