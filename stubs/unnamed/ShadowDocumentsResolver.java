// Stand-in for two parts of Android's ContentResolver that Robolectric's shadow lacks for a documents
// provider: a query in the SQL form reaches the provider in the Bundle form, as through Android's
// provider transport; and the URI grants service refuses a persistable grant on a tree whose provider
// offers no lasting access (FolderDocumentsProvider told so). Listed in robolectric.properties.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class ShadowDocumentsResolver extends ShadowContentResolver {
    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentProvider provider = getProvider(uri);
        if (provider instanceof FolderDocumentsProvider) {
            return provider.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Implementation
    @Override
    protected void takePersistableUriPermission(Uri uri, int modeFlags) {
        if (FolderDocumentsProvider.AUTHORITY.equals(uri.getAuthority()) && FolderDocumentsProvider.refusesLastingAccess) {
            throw new SecurityException("No persistable permission grants found for " + uri);
        }
        super.takePersistableUriPermission(uri, modeFlags);
    }
}
