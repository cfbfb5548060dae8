package galvitro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * shows folders and excel 'xls' files in the tweet file chooser
 */
final class ExcelFileFilter extends FileFilter
{
    @Override
    public final boolean accept(File file)
    {
        // Directories must pass so the user can move between folders; the extension match ignores
        // case, e.g. BOOK.XLS.
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".xls");
    }

    @Override
    public final String getDescription()
    {
        return "Excel 97-2003 workbook (*.xls)";
    }
}
