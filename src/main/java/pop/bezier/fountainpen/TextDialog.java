/*
 * Lets the user type text, pick a font and enter a size, then hands all three to vj.putText. The
 * font list holds the 17 bundled asset fonts, followed by the .ttf files found in the app's
 * files/fonts folder. A spinner position below DEFAULT_FONTS_LENGTH loads from assets; any higher
 * one loads from that folder. The size must parse to an integer from 20 to 500, or an error line
 * appears under the size field and the dialog stays open. The import button asks the activity to
 * check permission for "ttf" and closes.
 */
package pop.bezier.fountainpen;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class TextDialog extends Dialog implements View.OnClickListener {
    private String format = "";
    public Dialog d;

    EditText text;
    private Spinner fontspinner;
    private Typeface myFont;
    LinearLayout llsize;

    EditText spinnersize;
    TextView txtErrorSize;

    /**
     * Order matters: the bundled names come first, exactly DEFAULT_FONTS_LENGTH of them, so a
     * position tells whether to read from assets or from files.
     */
    ArrayList<String> FONTS = new ArrayList<String>();

    /**
     * Must equal the number of names added in loadDefaultFonts, 17; otherwise positions near the
     * boundary would be loaded from the wrong source.
     */
    final int DEFAULT_FONTS_LENGTH = 17;
    String sSize = "0";

    public GameActivity c;
    public Button yes, no;

    public TextDialog( GameActivity a ) {
        super( a );
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.c = a;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogtext);



        text = (EditText) findViewById(R.id.text);

        loadDefaultFonts();

        // The text preview starts in the first bundled font, so myFont is set even if yes is
        // pressed before any spinner selection.
        myFont = Typeface.createFromAsset(c.getAssets(), "font/" + FONTS.get(0) + ".ttf");
        text.setTypeface(myFont);

        // Runs after the defaults, so imported fonts take positions 17 and up.
        loadFontsFromFiles();

        fontspinner = (Spinner) findViewById(R.id.spinnerfont);

        // The adapter's count is taken once here, so fonts imported later appear only in a newly
        // created dialog.
        final MyArrayAdapter adapter = new MyArrayAdapter( c, FONTS.size() );
        fontspinner.setAdapter(adapter);

        fontspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                // The file is looked up by the name plus ".ttf" in any case, because
                // loadFontsFromFiles removed the last four characters.
                String path = c.getFilesDir().getAbsolutePath()+"/fonts/";
                myFont = null;
                // FOR DEFAULT FONTS
                if( position < DEFAULT_FONTS_LENGTH) {
                    // For example, position 3 loads "font/Audiowide.ttf" from the assets.
                    myFont = Typeface.createFromAsset(c.getAssets(), "font/" + FONTS.get(position) + ".ttf");
                } else {
                    myFont = Typeface.createFromFile(fontFile(path, FONTS.get(position)));
                }
                text.setTypeface(myFont);

            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yes = (Button) findViewById( R.id.btn_yes );
        no = (Button) findViewById( R.id.btn_no );
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        llsize = (LinearLayout) findViewById( R.id.llsize );

        spinnersize = (EditText) findViewById( R.id.spinnersize );
        spinnersize.setText("100");

        // The error line is built once and then added to or removed from llsize by onClick.
        txtErrorSize = new TextView( c );
        txtErrorSize.setTextColor(Color.RED);
        txtErrorSize.setTextSize(15);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        params.gravity = Gravity.CENTER;
        txtErrorSize.setLayoutParams(params);

        ArrayAdapter<CharSequence> adapterSize = ArrayAdapter.createFromResource(c, R.array.textsizesarray, android.R.layout.simple_spinner_item);
        adapterSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        text.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting defers showSoftInput to a later pass of the UI thread, after the focus
                // change has been applied.
                text.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) c.getSystemService(c.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        } );

        text.requestFocus();

        Button btnImportFont = (Button) findViewById( R.id.btnImportFont );
        btnImportFont.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog closes right after the permission check is started.
                c.checkPermission(arg0, "ttf" );
                dismiss();
            }
        } );



    }


    private class MyArrayAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private int fontsLength = 0;

        public MyArrayAdapter( GameActivity context, int fontsLength ) {
            mInflater = LayoutInflater.from(c);
            this.fontsLength = fontsLength;
        }

        public int getCount() {
            return fontsLength;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call builds a new TextView and loads the typeface again; convertView is not
            // reused.
            TextView tv = new TextView(c);
            String path = c.getFilesDir().getAbsolutePath()+"/fonts/";
            if( position < DEFAULT_FONTS_LENGTH) {
                tv.setTypeface(Typeface.createFromAsset(c.getAssets(), "font/" + FONTS.get(position) + ".ttf"));
            } else {
                tv.setTypeface(Typeface.createFromFile(fontFile(path, FONTS.get(position))));
            }
            tv.setText( ""+FONTS.get(position) );

            return tv;

        }
    }

    /**
     * Looks for a file whose name matches base + ".ttf" ignoring case, e.g. base "Roboto" matches
     * "ROBOTO.TTF". If there is no match, or the folder cannot be listed, it falls back to path +
     * base + ".ttf".
     */
    private File fontFile( String path, String base ) {
        File[] files = new File( path ).listFiles();
        if( files != null ){
            for( File f : files ){
                if( f.getName().equalsIgnoreCase( base + ".ttf" ) ){
                    return f;
                }
            }
        }
        return new File( path + base + ".ttf" );
    }

    /**
     * Non-numeric input, or a number too large for an int, gives -1, which then fails the check
     * that the size is at least 20.
     */
    private int parseSize( String s ) {
        try {
            return Integer.parseInt( s );
        } catch( NumberFormatException e ) {
            return -1;
        }
    }

    private void loadDefaultFonts() {
        FONTS.add("Cairo");
        FONTS.add("OpenSans");
        FONTS.add("NotoSerif");
        FONTS.add("Audiowide");
        FONTS.add("Baloo");
        FONTS.add("Bangers");
        FONTS.add("Exo2-Black");
        FONTS.add("GreatVibes");
        FONTS.add("IndieFlower");
        FONTS.add("Lobster");
        FONTS.add("LuckiestGuy");
        FONTS.add("Monoton");
        FONTS.add("PermanentMarker");
        FONTS.add("PressStart2P");
        FONTS.add("Righteous");
        FONTS.add("Satisfy");
        FONTS.add("ShadowsIntoLight");
    }
    private void loadFontsFromFiles() {
        String path = c.getFilesDir().getAbsolutePath()+"/fonts/";
        File folder = new File( path );
        if ( !folder.exists()) {
            return;
        }
        File[] listFiles = folder.listFiles();
        if( listFiles == null ){
            return;
        }
        // File.listFiles does not guarantee any order, so imported fonts may appear in any order
        // after the bundled ones.
        for (int i = 0; i < listFiles.length; i++) {
            String name = listFiles[i].getName();

            // ".ttf" may appear anywhere in the lower-cased name, and the last four characters are
            // cut off; for example "Roboto.TTF" becomes "Roboto".
            if ( name.toLowerCase().indexOf(".ttf") == -1 ) {

            } else {
                FONTS.add( name.substring(0, name.length()-4  ) );
            }
        }
    }

    @Override
    public void onClick( View v ){
        // When llsize holds two children, the last one (the error line from an earlier click) is
        // removed, so validation below shows at most one error.
        if( llsize.getChildCount() == 2 ){
            llsize.removeViewAt( llsize.getChildCount()-1  );
        }
        switch( v.getId() ){
            case R.id.btn_yes:
            // Empty text closes the dialog without placing anything.
            if( text.getText().toString().equals("") ){
                dismiss();
            }else{
                if( spinnersize.getText().toString().equals("") ){
                    txtErrorSize.setText("Size cannot be empty");
                    llsize.addView( txtErrorSize );
                    return;
                }else if( parseSize( "" + spinnersize.getText().toString()  ) < 20 || parseSize( "" + spinnersize.getText().toString()  ) > 500 ){
                    txtErrorSize.setText("Size must be between 20 and 500");
                    llsize.addView( txtErrorSize );
                    return;
                }

                // Parsing has already succeeded in the check above, so Integer.parseInt cannot
                // throw here.
                c.vj.putText( text.getText().toString(), Integer.parseInt( "" + spinnersize.getText().toString() ), myFont  );
            }
            break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;

        }
        // The returns in the size checks skip this call, so the dialog stays open to show the
        // error.
        dismiss();
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted for the activity's context.
     */
    private boolean isPermission() {
        int write= ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return write== PackageManager.PERMISSION_GRANTED;
    }
}
