/*
 * Wraps a signed-data structure: the constructors parse it from content info and choose a
 * signature holder for the encapsulated content, and withExtensions and withEntries build altered
 * copies rather than changing their source. Copies share certificate data, signature holder and
 * cached entries with the source until a builder replaces them. getEntries builds signer entries
 * lazily from the signer infos and caches them, so later calls return the same store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class CertificateWrapper implements MarkerInterface {
   public static final SignedDataSettings DEFAULT_SETTINGS;
   public static final EntryParser DEFAULT_PARSER;
   public SignedDataStructure certificate;
   public ContentInfoData certificateInfo;
   public final ContentHolder signatureHolder;
   /**
    * Built lazily by getEntries or set directly by withEntries; copies made by the copy
    * constructor share it.
    */
   public SignerEntryStore cachedEntries;

   static {
      DEFAULT_SETTINGS = SignedDataSettings.DEFAULT;
      DEFAULT_PARSER = new EntryParser();
   }

   /**
    * Parses the signed data from contentInfo, then wraps the encapsulated content: recipient-info
    * content is unwrapped to its value, any other content is kept whole, and absent content leaves
    * the signature holder null.
    */
   public CertificateWrapper(ContentInfoData contentInfo) throws ContentParseException {
      this.certificateInfo = contentInfo;
      this.certificate = this.parseCertificate();
      ContentInfoData encapsulated = this.certificate.contentInfo;
      EncodableValue content = encapsulated.content;
      if (content != null) {
         if (content instanceof RecipientInfoData) {
            RecipientInfoData recipientInfo = (RecipientInfoData) content;
            this.signatureHolder = new MultiRoleAdapter(encapsulated.contentType, recipientInfo.value);
         } else {
            this.signatureHolder = new MultiTypeHolder(encapsulated.contentType, content);
         }
      } else {
         this.signatureHolder = null;
      }

   }

   public CertificateWrapper(byte[] encoded) throws ContentParseException {
      this(SignedDataHelper.readContentInfo(encoded));
   }

   /**
    * Takes the signature holder from the caller instead of deriving it from the encapsulated
    * content.
    */
   public CertificateWrapper(MultiRoleAdapter signatureHolder, ContentInfoData contentInfo) throws ContentParseException {
      this.signatureHolder = signatureHolder;
      this.certificateInfo = contentInfo;
      this.certificate = this.parseCertificate();
   }

   /**
    * Shallow copy; the static builders start from it and replace only what they change.
    */
   public CertificateWrapper(CertificateWrapper source) {
      this.certificate = source.certificate;
      this.certificateInfo = source.certificateInfo;
      this.signatureHolder = source.signatureHolder;
      this.cachedEntries = source.cachedEntries;
   }

   /**
    * Returns a copy whose certificate and CRL sets are rebuilt from the given stores, while digest
    * algorithms, encapsulated content and signer infos are reused from the source. Certificates
    * and attribute certificates go into one combined set.
    */
   public static CertificateWrapper withExtensions(CertificateWrapper source, CollectionStore certificates, CollectionStore attributeCertificates, CollectionStore crls) throws ContentParseException {
      CertificateWrapper copy = new CertificateWrapper(source);
      ArrayList list = new ArrayList();
      list.addAll(SignedDataHelper.certificatesOf(certificates));
      list.addAll(SignedDataHelper.attributeCertificatesOf(attributeCertificates));
      Asn1SetValue certificateSet = SignedDataHelper.toSet(list);
      // An empty set is passed on as null, so empty stores and absent ones give the same
      // structure.
      if (certificateSet.elements.length == 0) {
         certificateSet = null;
      }

      Asn1SetValue crlSet = SignedDataHelper.toSet(SignedDataHelper.crlsOf(crls));
      if (crlSet.elements.length == 0) {
         crlSet = null;
      }

      SignedDataStructure signedData = new SignedDataStructure(source.certificate.digestAlgorithms, source.certificate.contentInfo, certificateSet, crlSet, source.certificate.signerInfos);
      copy.certificate = signedData;
      copy.certificateInfo = new ContentInfoData(copy.certificateInfo.contentType, signedData);
      return copy;
   }

   /**
    * Returns a copy whose signer infos are replaced by entries and whose digest algorithm set is
    * recomputed from them; entries is cached on the copy, so getEntries returns it without
    * rebuilding.
    */
   public static CertificateWrapper withEntries(CertificateWrapper source, SignerEntryStore entries) {
      CertificateWrapper copy = new CertificateWrapper(source);
      copy.cachedEntries = entries;
      // A set, so signers that share a digest algorithm contribute it only once.
      HashSet digestAlgorithms = new HashSet();
      ArrayList entryList = entries.toList();
      ConverterBase signerInfoVector = new ConverterBase(entryList.size());

      for (SignerEntry entry : (ArrayList<SignerEntry>) entryList) {
         SignedDataHelper.addDigestAlgorithm(digestAlgorithms, entry, DEFAULT_PARSER);
         signerInfoVector.add(entry.toASN1Structure());
      }

      IndefiniteLengthStream digestSet = SignedDataHelper.toDigestAlgorithmSet(digestAlgorithms);
      IndefiniteLengthStream signerInfoSet = new IndefiniteLengthStream(signerInfoVector, false);
      signerInfoSet.mode = -1;
      Asn1Sequence original = (Asn1Sequence) source.certificate.toASN1Primitive();
      // rebuild the sequence with new digest algorithms and signer infos, keeping the middle elements
      ConverterBase elements = new ConverterBase(original.size());
      elements.add(original.getObjectAt(0));
      elements.add(digestSet);

      // Copies indexes 2 through size-2 unchanged, while index 1 becomes the new digest set and
      // the last index the new signer infos; a six-element sequence keeps elements 0, 2, 3 and 4.
      for (int i = 2; i != original.size() - 1; ++i) {
         elements.add(original.getObjectAt(i));
      }

      elements.add(signerInfoSet);
      SequenceValue sequence = new SequenceValue(elements);
      SignedDataStructure signedData = new SignedDataStructure(Asn1Sequence.fromValue(sequence));
      copy.certificate = signedData;
      copy.certificateInfo = new ContentInfoData(copy.certificateInfo.contentType, signedData);
      return copy;
   }

   /**
    * Returns content already typed as signed data as is, otherwise re-reads it as a sequence, and
    * returns null for absent content. Cast and argument errors from malformed content are reported
    * as ContentParseException.
    */
   public final SignedDataStructure parseCertificate() throws ContentParseException {
      try {
         EncodableValue content = this.certificateInfo.content;
         Asn1Constant constant = SignedDataStructure.CONSTANT;
         if (content instanceof SignedDataStructure) {
            return (SignedDataStructure) content;
         }

         if (content != null) {
            return new SignedDataStructure(Asn1Sequence.fromValue(content));
         }

         return null;
      } catch (ClassCastException e) {
         throw new ContentParseException("Malformed content.", e);
      } catch (IllegalArgumentException e) {
         throw new ContentParseException("Malformed content.", e);
      }
   }

   /**
    * Each signer info becomes an entry tied to the encapsulated content type and the shared
    * signature holder; the store is built once and reused.
    */
   public final SignerEntryStore getEntries() {
      if (this.cachedEntries == null) {
         Asn1SetValue signerInfos = this.certificate.signerInfos;
         ArrayList list = new ArrayList();

         for (int i = 0; i != signerInfos.elements.length; ++i) {
            list.add(new SignerEntry(SignerInfoData.of(signerInfos.elements[i]), this.certificate.contentInfo.contentType, this.signatureHolder, null));
         }

         this.cachedEntries = new SignerEntryStore(list);
      }

      return this.cachedEntries;
   }
}
