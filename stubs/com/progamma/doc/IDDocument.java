// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDDocument, the base of every document.
// Written from the generated documents of ValleRio: property values, the document's events, validation, tags, and
// loading and saving through JDBC by the metadata (DOMDObj.DBCode is the table, DOMDProp.DBCode a column,
// DOMDProp.PK the key, DOMDObj.SequenceCode the sequence of a new key).
package com.progamma.doc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;

public class IDDocument {

    protected IDVariant[] aVars;
    private Object mainfrm, imdb;
    Object parent;
    boolean inserted, updated, deleted;
    private int writes;   // statements this document wrote
    private final HashMap<String, Object> tags = new HashMap<>();
    private final LinkedList<String> docErrors = new LinkedList<>();

    public void SetMainFrm(Object mainfrm, Object imdb) {
        this.mainfrm = mainfrm;
        this.imdb = imdb;
        DOMDObj md = GetMD();
        for (int i = 1; md != null && i <= md.GetNumColl(); i++) {
            IDCollection c = GetCollByIndex(i);
            if (c != null) c.Owner = this;
        }
    }

    public Object GetMainFrm() { return mainfrm; }
    public Object GetIMDB() { return imdb; }
    public IDConnection GetDBObj(boolean Open) { return null; }
    public DOMDObj GetMD() { return null; }
    public IDCollection GetCollByIndex(int Idx) { return null; }
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) { }
    public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }

    public void InitDefaults() { }

    public void Init() throws Exception {
        InitDefaults();
        MDOInit.Init(this);
    }

    // Events of the document
    public void OnInit() { }
    public void OnEndTrans() { }
    public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) { }
    public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip) { }
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) { }
    public void OnSQLQuery(IDVariant SQLQuery, IDVariant Type, IDVariant AddWhereClause) { }
    public void OnShow(IDVariant FormName) { }
    public void OnWebAPI(IDVariant Cancel) { }
    public void OnWebAPIResponse(IDVariant StatusCode, IDVariant Content, IDVariant ContentType) { }

    // Properties, by their index from 1
    public IDVariant GetPropDirect(int Idx) {
        if (aVars[Idx - 1] == null) aVars[Idx - 1] = new IDVariant();
        return aVars[Idx - 1];
    }

    // A new value marks the document updated; Force stores and marks it even when it is the same
    public void ChangePropDirect(int Idx, IDVariant NewValue, boolean Force) {
        if (!Force && GetPropDirect(Idx).equals(NewValue)) return;
        aVars[Idx - 1] = new IDVariant(NewValue);
        updated = true;
    }

    public IDVariant GetPropByIndex(int Idx) { return GetPropDirect(Idx); }
    public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }

    public Object Parent() { return parent; }
    public boolean Updated() { return updated; }
    public void set_Updated(boolean v) { updated = v; }
    public void set_Inserted(boolean v) { inserted = v; }
    public void set_Deleted(boolean v) { deleted = v; }

    public void EndTrans() throws Exception { OnEndTrans(); }

    // Validation: InternalValidate, then OnValidate; true when the document is valid
    public boolean Validate(int Reason) {
        IDVariant Error = new IDVariant(0L), Skip = new IDVariant(0L);
        InternalValidate(Reason, Error);
        OnValidate(new IDVariant((long) Reason), Error, Skip);
        return !Error.booleanValue();
    }

    public void AddDocError(String msg) { docErrors.add(msg); }
    public LinkedList<String> GetDocErrors() { return docErrors; }

    public IDVariant GetTag(IDVariant Name) { Object o = tags.get(Name.stringValue()); return o instanceof IDVariant ? (IDVariant) o : new IDVariant(); }
    public void SetTag(IDVariant Name, IDVariant Value) { tags.put(Name.stringValue(), new IDVariant(Value)); }
    public Object GetObjTag(IDVariant Name) { return tags.get(Name.stringValue()); }
    public void SetObjTag(IDVariant Name, Object Value) { tags.put(Name.stringValue(), Value); }

    // --- Database ---

    private String table() { return GetMD() == null ? null : GetMD().DBCode; }

    // the properties that have a column in the document's table
    private List<DOMDProp> columns() {
        ArrayList<DOMDProp> l = new ArrayList<>();
        DOMDObj md = GetMD();
        for (int i = 1; i <= md.GetNumProp(); i++) if (md.GetProp(i) != null && md.GetProp(i).DBCode != null) l.add(md.GetProp(i));
        return l;
    }

    private String select() {
        StringBuilder s = new StringBuilder();
        for (DOMDProp p : columns()) s.append(s.length() == 0 ? "select " : ", ").append(p.DBCode);
        return s.append(" from ").append(table()).toString();
    }

    // "col = ?" for the key (KeyOnly) or for every property that is set
    private String conditions(List<Object> args, boolean KeyOnly) {
        StringBuilder w = new StringBuilder();
        for (DOMDProp p : columns()) {
            IDVariant v = GetPropDirect(p.Index);
            if (KeyOnly ? !p.PK : v.isNull()) continue;
            w.append(w.length() == 0 ? "" : " and ").append(p.DBCode).append(v.isNull() ? " is null" : " = ?");
            if (!v.isNull()) args.add(v.toObject());
        }
        return w.toString();
    }

    private PreparedStatement prepare(String sql, List<Object> args) throws SQLException {
        PreparedStatement ps = GetDBObj(true).getConnection().prepareStatement(sql);
        for (int i = 0; i < args.size(); i++) ps.setObject(i + 1, args.get(i));
        return ps;
    }

    private List<IDVariant[]> query(String sql, List<Object> args, int MaxRows) throws Exception {
        ArrayList<IDVariant[]> rows = new ArrayList<>();
        String error = "";
        try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
            int n = rs.getMetaData().getColumnCount();
            while ((MaxRows <= 0 || rows.size() < MaxRows) && rs.next()) {
                IDVariant[] row = new IDVariant[n];
                for (int i = 0; i < n; i++) row[i] = IDVariant.fromObject(rs.getObject(i + 1));
                rows.add(row);
            }
        } catch (SQLException e) {
            error = e.getMessage();
        }
        AfterSQLQuery(new IDVariant(sql), new IDVariant(1L), null, new IDVariant(error));
        if (!error.isEmpty()) throw new Exception(error);
        return rows;
    }

    // Type: 4 insert, 5 update, 6 delete. A failed statement is handed to AfterSQLQuery with its error; when
    // the handler did not save the document itself, the error is thrown. A key taken from the sequence for a
    // failed insert is given back, so that a new attempt takes the next one.
    private void write(String sql, List<Object> args, long Type, DOMDProp SequenceKey) throws Exception {
        String error = "";
        int before = writes;
        try (PreparedStatement ps = prepare(sql, args)) {
            ps.executeUpdate();
            writes++;
        } catch (SQLException e) {
            error = GetDBObj(true).ErrorText(e, table());
            if (SequenceKey != null) aVars[SequenceKey.Index - 1] = new IDVariant();
        }
        AfterSQLQuery(new IDVariant(sql), new IDVariant(Type), null, new IDVariant(error));
        if (!error.isEmpty() && writes == before) throw new Exception(error);
    }

    // The rows whose columns equal the properties that are set and that match the SQL condition Where
    private List<IDVariant[]> rows(String Where, int MaxRows) throws Exception {
        ArrayList<Object> args = new ArrayList<>();
        String w = conditions(args, false);
        if (Where != null && !Where.isEmpty()) w = w.isEmpty() ? Where : "(" + w + ") and (" + Where + ")";
        return query(select() + (w.isEmpty() ? "" : " where " + w), args, MaxRows);
    }

    private void fill(IDVariant[] row) {
        List<DOMDProp> cols = columns();
        for (int i = 0; i < cols.size(); i++) aVars[cols.get(i).Index - 1] = row[i];
        inserted = updated = deleted = false;
    }

    public void LoadFromDB() throws Exception { LoadFromDB(0); }

    // Loads the row whose columns equal the properties that are set, and the child collections Levels deep
    public void LoadFromDB(int Levels) throws Exception {
        List<IDVariant[]> rows = rows(null, 1);
        ArrayList<Object> args = new ArrayList<>();
        if (rows.isEmpty()) throw new Exception("No row of " + table() + " where " + conditions(args, false) + " " + args);
        fill(rows.get(0));
        DOMDObj md = GetMD();
        for (int i = 1; Levels > 0 && i <= md.GetNumColl(); i++) {
            if (md.GetColl(i).Transient) continue;
            // the children are the rows of the child table whose column named as this document's key holds the key
            IDDocument filter = (IDDocument) Class.forName(getClass().getPackage().getName() + "." + md.GetColl(i).ChildrenName).getDeclaredConstructor().newInstance();
            filter.SetMainFrm(GetMainFrm(), GetIMDB());
            for (DOMDProp key : columns())
                for (DOMDProp c : filter.columns())
                    if (key.PK && key.DBCode.equalsIgnoreCase(c.DBCode)) filter.aVars[c.Index - 1] = new IDVariant(GetPropDirect(key.Index));
            IDCollection coll = GetCollByIndex(i);
            filter.LoadCollectionBE(coll);
            for (IDDocument child : coll.GetLoopCollection()) if (Levels > 1) child.LoadFromDB(Levels - 1);
        }
    }

    public void LoadCollectionBE(IDCollection Coll) throws Exception { LoadCollectionBE(Coll, false, 0, null); }

    // Adds to Coll a document of this class for each row whose columns equal the properties that are set and
    // that matches the SQL condition Where; without Append the collection is emptied first
    public void LoadCollectionBE(IDCollection Coll, boolean Append, int MaxRows, String Where) throws Exception {
        if (!Append) Coll.Clear();
        for (IDVariant[] row : rows(Where, MaxRows)) {
            IDDocument d = getClass().getDeclaredConstructor().newInstance();
            d.SetMainFrm(GetMainFrm(), GetIMDB());
            d.fill(row);
            Coll.Add(d);
        }
    }

    public void SaveToDB() throws Exception { SaveToDB(0); }

    // Fires BeforeSave, then deletes, inserts or updates the row as the document's flags say; Levels of child
    // collections are saved after it. A document without a table only fires BeforeSave.
    public void SaveToDB(int Levels) throws Exception {
        if (!inserted && !updated && !deleted) return;
        IDVariant Skip = new IDVariant(0L), Cancel = new IDVariant(0L);
        BeforeSave(Skip, Cancel, new IDVariant(0L));
        if (Skip.booleanValue() || Cancel.booleanValue()) return;
        if (table() != null && !(deleted && inserted)) {
            ArrayList<Object> args = new ArrayList<>();
            if (deleted) {
                write("delete from " + table() + " where " + conditions(args, true), args, 6, null);
            } else if (inserted) {
                DOMDProp sequenceKey = null;
                for (DOMDProp p : columns()) {
                    if (p.PK && GetPropDirect(p.Index).isNull() && GetMD().SequenceCode != null) {
                        aVars[p.Index - 1] = query("select next value for " + GetMD().SequenceCode, new ArrayList<>(), 1).get(0)[0];
                        sequenceKey = p;
                    }
                }
                StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
                for (DOMDProp p : columns()) {
                    if (GetPropDirect(p.Index).isNull()) continue;
                    cols.append(cols.length() == 0 ? "" : ", ").append(p.DBCode);
                    marks.append(marks.length() == 0 ? "?" : ", ?");
                    args.add(GetPropDirect(p.Index).toObject());
                }
                write("insert into " + table() + " (" + cols + ") values (" + marks + ")", args, 4, sequenceKey);
            } else {
                StringBuilder set = new StringBuilder();
                for (DOMDProp p : columns()) {
                    if (p.PK) continue;
                    set.append(set.length() == 0 ? "" : ", ").append(p.DBCode).append(" = ?");
                    args.add(GetPropDirect(p.Index).toObject());
                }
                if (set.length() > 0) write("update " + table() + " set " + set + " where " + conditions(args, true), args, 5, null);
            }
        }
        inserted = updated = false;
        DOMDObj md = GetMD();
        for (int i = 1; Levels > 0 && i <= md.GetNumColl(); i++) GetCollByIndex(i).SaveToDB(Levels - 1);
    }
}
