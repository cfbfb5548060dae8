/*
 * Modal trial dialog. initComponents builds the labels, buttons and email field, attaches their
 * listeners and lays them out with GroupLayout. Three handlers answer the user.
 * registerButtonActionPerformed posts the typed email and a drive serial to a licensing server and
 * reports the reply in a message box. buyNowLabelMouseClicked opens a purchase page in the
 * browser. continueTrialButtonActionPerformed hides the dialog. Registration itself only records
 * the serial in AppState.serialKey; the success message asks for a restart rather than applying
 * anything here.
 */
package galvitro;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Dialog shown in the trial version: lists its limitations and lets the user buy and register.
 */
public class TrailWareFrame extends JDialog
{

    private JButton continueTrialButton;
    private JButton registerButton;
    private JLabel logoLabel;
    private JLabel trialTitleLabel;
    private JLabel limitationsLabel;
    private JLabel limitationsListLabel;
    private JLabel emailPromptLabel;
    private JLabel purchaseHeadingLabel;
    private JLabel purchaseStepsLabel;
    private JSeparator separator;
    private JLabel buyNowLabel;
    /**
     * Package-private, so other classes in this package can reach the typed address; the register
     * handler trims its text before sending it.
     */
    JTextField emailField;

    /**
     * Creates the trial dialog, which is always modal.
     * @param parent the owner frame
     * @param modal not used
     */
    public TrailWareFrame(Frame parent, boolean modal)
    {
        // Passing true means setVisible(true) blocks its caller until the dialog is hidden.
        super(parent, true);

        // Must run here, because the handlers below read emailField, which stays null until this
        // builds it.
        initComponents();

    }

    /**
     * Creates every component first, then configures each one, and builds the layout last, so
     * every component exists before GroupLayout adds it to a group; pack and centering come last
     * so they see the finished layout.
     */
    private void initComponents()
    {
        this.logoLabel = new JLabel();
        this.trialTitleLabel = new JLabel();
        this.limitationsLabel = new JLabel();
        this.limitationsListLabel = new JLabel();
        this.emailField = new JTextField();
        this.emailPromptLabel = new JLabel();
        this.registerButton = new JButton();
        this.separator = new JSeparator();
        this.purchaseHeadingLabel = new JLabel();
        this.purchaseStepsLabel = new JLabel();
        this.buyNowLabel = new JLabel();
        this.continueTrialButton = new JButton();

        this.logoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // The image is loaded from the classpath, so it must be packaged under /galvitro.
        this.logoLabel.setIcon(new ImageIcon(this.getClass().getResource("/galvitro/autotweeterpro.png")));
        // Component names are set separately from the displayed text and do not change when that
        // text does.
        this.logoLabel.setName("jLabel1"); // NOI18N

        this.trialTitleLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
        this.trialTitleLabel.setText("trial version");
        this.trialTitleLabel.setName("jLabel2"); // NOI18N

        this.limitationsLabel.setText("Trial version limitations :");
        this.limitationsLabel.setName("jLabel3");

        // Swing renders label text that starts with <html> as HTML, so the items appear as a
        // bulleted list inside one label.
        this.limitationsListLabel.setText("<html><ul><li>AutoTweets only 5 tweets in one go.</li> <li>You have to again click Start AutoTweeting button to resume tweeting.</li><li>URL shortening is not enabled.</li><li>Twitpic upload is not enabled</li></ul></html>");
        this.limitationsListLabel.setName("jLabel4");

        this.emailField.setName("txtRegisterEmail");

        this.emailPromptLabel.setText("Enter the email ID you used for the purchase in PayPal to register.");
        this.emailPromptLabel.setName("jLabel5");

        this.registerButton.setText("Register");
        this.registerButton.setName("btnRegister");
        this.registerButton.addActionListener(new RegisterButtonListener(this));

        this.separator.setName("jSeparator1");

        this.purchaseHeadingLabel.setText("How to purchase ?");
        this.purchaseHeadingLabel.setName("jLabel6");

        // HTML treats the embedded newlines as whitespace, so the steps still render as a single
        // bulleted list.
        this.purchaseStepsLabel.setText("<html><ul>\n<li> Click the yellow Buy Now button.</li>\n<li> Please make payment to paypal.</li>\n<li> You will get confirmation instantly by email from us.</li>\n<li> Enter the email ID you used for purchase below,click Register button.</li>\n<li>Your software will work as full version.</li>\n</ul></html>");
        this.purchaseStepsLabel.setName("jLabel7");

        this.buyNowLabel.setIcon(new ImageIcon(this.getClass().getResource("/galvitro/buynowCC.gif")));
        this.buyNowLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.buyNowLabel.setName("lblBuyNow");
        // A mouse listener is used because a JLabel fires no action events; together with the hand
        // cursor above, this makes the image act as a clickable link.
        this.buyNowLabel.addMouseListener(new BuyNowLabelListener(this));

        this.continueTrialButton.setText("Continue Trial");
        this.continueTrialButton.setName("btnContinueTrial");
        this.continueTrialButton.addActionListener(new ContinueTrialButtonListener(this));

        // Horizontally, four sequences sit in one parallel group: the separator; the 281-pixel
        // logo with the title and Continue Trial button to its right; the prompt, email field and
        // buy-now image with Register beside them; and the limitation and purchase texts, indented
        // by 20.
        GroupLayout layout=new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.separator, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.logoLabel, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 99, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.continueTrialButton)
                            .addComponent(this.trialTitleLabel)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(this.emailPromptLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.emailField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                            .addComponent(this.buyNowLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.registerButton)
                        .addGap(9, 9, 9))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(this.limitationsLabel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.purchaseStepsLabel, GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
                            .addComponent(this.purchaseHeadingLabel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.limitationsListLabel))
                        .addGap(12, 12, 12)))
                .addContainerGap())
        );
        // Vertically, the title above the Continue Trial button sits beside the 56-pixel logo.
        // Below them come the separator, the limitation texts, the purchase texts, the 53-pixel
        // buy-now image and the prompt, then a last row where the email field and Register share a
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.trialTitleLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.continueTrialButton))
                    .addComponent(this.logoLabel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(this.limitationsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.limitationsListLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.purchaseHeadingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.purchaseStepsLabel, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.buyNowLabel, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(this.emailPromptLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.registerButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack sizes the window to the layout's preferred sizes, and setLocationRelativeTo(null)
        // then centers it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Builds an empty dialog: initComponents is not called, so every component field, emailField
     * included, stays null.
     */
    TrailWareFrame()
    {
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Switches to Nimbus only if it is installed; otherwise the loop ends and the default look
        // stays. Each caught failure is only logged, so the dialog is still launched.
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(TrailWareFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(TrailWareFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(TrailWareFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(TrailWareFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new TrailWareLauncher());
    }

    /**
     * Sends the entered e-mail address and the serial to the licensing server
     * and reports whether a license was granted.
     */
    void registerButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            new DriveSerialReader();
            String email = this.emailField.getText().trim();
            String serial;
            // The serial is stored in shared state before any network call, so it stays set even
            // if the request fails.
            AppState.serialKey = serial = DriveSerialReader.readDriveSerial("C");
            String data = URLEncoder.encode("emailid", "UTF-8") + "=" + URLEncoder.encode(email, "UTF-8");
            data = data + "&" + URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(serial, "UTF-8");
            URL url = new URL("http://licensing.example/licensing/getlicense.php");
            URLConnection conn = url.openConnection();
            // Enabling output lets the body be sent; for an HTTP URL this makes the request a
            // POST.
            conn.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(data);
            // The buffered body must be flushed before getInputStream, which completes the request
            // and waits for the reply.
            writer.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only the first line of the reply is read. The license counts as granted only when
            // that line is exactly OK, so "ok" or "OK " is treated as a refusal.
            String line = reader.readLine();
            boolean licensed;
            // A reply with no first line counts as no license.
            if (line != null)
            {
                licensed = line.equals("OK");
            }
            else
            {
                writer.close();
                reader.close();
                licensed = false;
            }
            if (licensed)
            {
                JOptionPane.showConfirmDialog(null,
                        "License acquired sucessfully.\nPlease exit and start AutoTweeterPro for licensing to take effect.",
                        "Info", JOptionPane.DEFAULT_OPTION);
                return;
            }
            // Reached when the server answers with anything other than exactly OK.
            JOptionPane.showConfirmDialog(null,
                    "Could not get license.\nPlease contact support,\nIf you have purchased the software.", "Info", JOptionPane.DEFAULT_OPTION);
        }
        catch (Exception ex)
        {
            // Any exception in the try block ends up here, whether from reading the serial,
            // encoding or the connection, and its message is added to the text shown.
            JOptionPane.showConfirmDialog(null,
                    "Could not communicate to Licensing server.\nPlease contact support.\n" + ex.getMessage(),
                    "Info", JOptionPane.DEFAULT_OPTION);
        }
    }

    /**
     * Opens the purchase page in the default browser, if the desktop allows it.
     */
    void buyNowLabelMouseClicked(MouseEvent evt)
    {
        // If Desktop is unsupported or browse fails, the click does nothing and shows no message.
        String purchaseUrl = "http://store.example/buy";
        if (Desktop.isDesktopSupported())
        {
            Desktop desktop = Desktop.getDesktop();
            try
            {
                desktop.browse(new URI(purchaseUrl));
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Hiding instead of disposing keeps the dialog and its typed email so it can be shown again;
     * because it is modal, hiding it lets the caller's setVisible(true) return.
     */
    void continueTrialButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }
}
