/*
 * Accepts folders and files whose names end in .jpg, .jpeg, .png or .gif, in any letter case.
 */
package galvitro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * shows folders and image files in the image upload chooser
 */
final class ImageFileFilter extends FileFilter
{
    @Override
    public final boolean accept(File file)
    {
        String name = file.getName().toLowerCase();
        // Folders must pass, or the chooser could not be used to browse into them.
        return file.isDirectory() || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif");
    }

    @Override
    public final String getDescription()
    {
        return "Images (*.jpg, *.jpeg, *.png, *.gif)";
    }
}
